package yml.com.baselibrary.base;

/**
 * 基于模型的演示者基类。
 *
 * @param <V>  视图类型
 * @param <M> 模型返回类型
 */
public abstract class BasePresenter<V, M> {

    /**
     * 视图类型
     */
    private V view;
    private boolean started;

    /**
     * 模型类型
     */
    private BaseModel<M> model;

    /**
     * rx加载回调接口
     *
     */
    private LoadingCallback listener;

    /**
     * 准备视图
     */
    public abstract void prepareView();

    /**
     * start the view
     */
    public void startView() {
        // The view must implement BaseView, or this cast throws ClassCastException.
        if (getView() != null) {
            ((BaseView) getView()).showLoading();
            // Marks that loading was shown so stopView only hides loading it has shown.
            started = true;
        }
    }

    /**
     * get view instance
     *
     * @return instance
     */
    protected V getView() {
        return view;
    }

    /**
     * 设置模型和回调。
     *
     * @param model    模型
     * @param listener 回调
     */
    protected void setModelAndListener(BaseModel<M> model, LoadingCallback listener) {
        this.model = model;
        this.listener = listener;
    }

    /**
     * 绑定视图，并向模型注册回调
     *
     * @param view 视图
     */
    public void attachView(V view) {
        // prepareView runs before the binding check, so it runs even when binding then throws.
        prepareView();
        if (this.view != null) {
            // Only one view may be bound at a time; detachView must come first.
            throw new IllegalStateException("A view was already bound to this listener, please unbind it before binding any other view = " + this.view);
        }
        this.view = view;
        // The callback is registered only when setModelAndListener has supplied both a model and a
        // listener.
        if (model != null && listener != null) {
            model.addCallback(listener);
        }
    }

    /**
     * 解绑视图，并从模型移除回调
     *
     * @param view 视图
     */
    public void detachView(V view) {
        // The view must be the same instance that was attached; passing null when nothing is bound
        // passes this check.
        if (this.view != view) {
            throw new IllegalStateException("No such listener was bound previously.");
        }
        this.view = null;
        if (model != null && listener != null) {
            model.removeCallback(listener);
        }
    }

    /**
     * 停止视图，已启动时隐藏加载
     */
    public void stopView() {
        // started is never reset here, so a later stopView hides loading again.
        if (getView() != null && started) {
            ((BaseView) getView()).hideLoading();
        }
    }

    /**
     * 检查是否有一个视图绑定到此。
     *
     * @param view 要检查的视图
     * @return true if the view is bound to the presenter, false otherwise.
     */
    public boolean isViewAttached(V view) {
        // Compared by identity; a null argument is never reported as attached.
        return (view != null && this.view != null && view == this.view);
    }
}
