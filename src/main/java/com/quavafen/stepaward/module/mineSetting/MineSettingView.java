/*
 * Callbacks that MineSettingPresenter uses to report how a logout ended.
 */
package com.quavafen.stepaward.module.mineSetting;

import com.quavafen.stepaward.base.activity.BaseView;

public interface MineSettingView extends BaseView {
    void onLogoutSuccess();

    void onLogoutFailure(String msg);
}
