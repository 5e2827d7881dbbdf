/*
 * Abstract fragment that calls initViews once its view exists, keeps the hosting activity as a
 * FragmentCallback while attached, and forwards keyboard requests to BaseActivity.
 */
package yml.com.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import lib.app.activity.callback.FragmentCallback;

public abstract class BaseFragment extends Fragment {

    protected FragmentCallback listener;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super so the view is in place, and it runs again each time the view is
        // recreated.
        initViews(view);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            try {
                // Only a BaseActivity host is cast; another host, or one that does not implement
                // FragmentCallback, leaves listener null, so callers must check it.
                if (getActivity() instanceof BaseActivity)
                    this.listener = (FragmentCallback) getActivity();
            } catch (ClassCastException e) {
                // Activity未实现回调接口时忽略
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
        // With a host that is not a BaseActivity, the call does nothing.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideKeyboard(view);
    }

    /**
     * 显示键盘
     */
    protected void showKeyboard2(View view) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showKeyboard(view);
    }

    /*
     * The names the screens call for the two helpers above.
     */

    protected void hideKeyboard(View view) {
        hideKeyboard2(view);
    }

    protected void showKeyboard(View view) {
        showKeyboard2(view);
    }

}
