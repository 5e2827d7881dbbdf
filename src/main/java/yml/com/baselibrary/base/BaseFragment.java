package yml.com.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import lib.app.activity.callback.FragmentCallback;

public abstract class BaseFragment extends Fragment {

    protected FragmentCallback listener;


    @Override
    public void E4(View view, Bundle savedInstanceState) {
        super.E4(view, savedInstanceState);
        initViews(view);
    }


    @Override
    public void c4(Context context) {
        super.c4(context);
        if (e3() != null) {
            try {
                // Only a BaseActivity host is cast; if it does not implement FragmentCallback the
                // cast fails and listener stays null.
                if (e3() instanceof BaseActivity)
                    this.listener = (FragmentCallback) e3();
            } catch (ClassCastException e) {
                // Activity未实现回调接口时忽略
            }
        }
    }

    @Override
    public void n4() {
        super.n4();
        // Cleared so the fragment holds no reference to the activity after detaching.
        this.listener = null;
    }

    /**
     * view 初始化
     */
    protected abstract void initViews(View view);

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard2(View view) {
        // Does nothing when the host is not a BaseActivity.
        if (e3() instanceof BaseActivity)
            ((BaseActivity) e3()).hideKeyboard(view);
    }

    /**
     * 显示键盘
     */
    protected void showKeyboard2(View view) {
        if (e3() instanceof BaseActivity)
            ((BaseActivity) e3()).showKeyboard(view);
    }

}
