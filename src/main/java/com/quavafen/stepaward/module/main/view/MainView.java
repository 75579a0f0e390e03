/*
 * Declares what a main screen must offer its caller: show and hide progress, show or refresh a tab
 * list, an empty state, a scroll toggle and tab selection.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

public interface MainView {

    void showProgress();

    void hideProgress();

    void showTabs(List<MainTabBean> list, boolean z);

    void refreshTabs();

    void showEmpty();

    void setScrollEnabled(boolean enabled);

    void selectTab(int index);
}
