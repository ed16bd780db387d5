/*
 * View contract for showing and hiding loading state and reporting failures by code and message.
 */
package com.valrolor.librarymvip.ui;

/**
 * activity 实现的一些独有的方法
 */
public interface IView {
    void showLoading();

    void showLoading(CharSequence msg);

    void hideLoading();

    void showFailed(int code, String msg);

    boolean showFailedBack(int code, String msg);
}
