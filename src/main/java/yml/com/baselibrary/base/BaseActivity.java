/*
 * Base activity with helpers for fragment transactions on the support FragmentManager, for the
 * window's soft input mode, and for hiding and showing the soft keyboard. addFragment picks
 * between the back-stack and no-back-stack add methods and passes zero for all four animation ids.
 * The add methods put the fragment over whatever the container already holds, while the two
 * replace methods swap it out. Each helper begins and commits its own transaction.
 */
package yml.com.baselibrary.base;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class BaseActivity extends AppCompatActivity {

    /**
     * 替换指定容器中的fragment
     *
     * @param frameId  容器id
     */
    protected void addFragmentToContainer(int frameId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes every fragment in the container before adding this one, and with no back
        // stack entry Back will not restore them.
        transaction.replace(frameId, fragment, tag);
        transaction.commit();
    }

    /**
     * 设置输入面板模式
     * 开启输入面板模式后，当输入空间被键盘覆盖时，会自动上移内容
     */
    public void setAdjustPan() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void setAdjustResize() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 隐藏输入面板。
     */
    public void hideKeyboard(View view) {
        if (view != null) {
            // Hiding uses the view's own context and window token, while showKeyboard below uses
            // the activity instead.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示输入面板。
     */
    public void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // This toggles rather than shows, so calling it while the keyboard is already up
                // hides it.
                imm.toggleSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 添加fragment，addToBackStack为true可返回
     */
    public void addFragment(int layoutId, BaseFragment fragment, String tag, boolean addToBackStack) {
        if (addToBackStack) {
            addFragmentWithBackStack(layoutId, fragment, tag, 0, 0, 0, 0);
        } else {
            addFragmentWithoutBackStack(layoutId, fragment, tag, 0, 0, 0, 0);
        }
    }

    /**
     * 添加fragment并加入返回栈，自定义动画
     *
     * @param resId    容器ID
     * @param anim1    自定义动画
     */
    public void addFragmentWithBackStack(int resId, BaseFragment fragment, String tag, int anim1, int anim2, int anim3, int anim4) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The four ids are the enter, exit, pop enter and pop exit animations; zero means none,
        // and they must be set before add to apply to it.
        ft.setCustomAnimations(anim1, anim2, anim3, anim4);
        ft.add(resId, fragment, tag);
        // The back stack entry is named by the tag, so popping by name uses the same string, and
        // Back removes the added fragment.
        ft.addToBackStack(tag);
        ft.commit();
    }

    /**
     * 添加fragment，不加入返回栈，自定义动画
     *
     * @param resId    容器ID
     * @param anim1    自定义动画
     */
    public void addFragmentWithoutBackStack(int resId, BaseFragment fragment, String tag, int anim1, int anim2, int anim3, int anim4) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(anim1, anim2, anim3, anim4);
        ft.add(resId, fragment, tag);
        ft.commit();
    }

    /**
     * 替换fragment并加入返回栈
     *
     * @param frameId  id
     */
    protected void replaceFragment(int frameId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag is applied to the fragment; the back stack entry is named by the fragment's
        // simple class name instead.
        transaction.replace(frameId, fragment, tag);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }
}
