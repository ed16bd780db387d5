/*
 * Presenter contract: attach a view of type V, later detach it.
 */
package com.valrolor.librarymvip.ui;

public interface IPresenter<V extends IView> {
    /**
     * Presenter中特有的方法
     */
    void attachView(V userView);

    void detachView();
}
