/*
 * Sends the logout request for the settings screen and reports the outcome to a MineSettingView.
 * On success it wipes the stored user data and token and posts an AccountEvent before the view is
 * told.
 */
package com.quavafen.stepaward.module.mineSetting;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.event.AccountEvent;
import com.xmiles.step_xmiles.StringResolver;
import com.xmiles.tool.network.TokenHolder;
import com.xmiles.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.BasePresenter;
import unnamed.UserDataManager;

public class MineSettingPresenter extends BasePresenter<MineSettingView> {

    protected MineSettingPresenter(Context context, MineSettingView view) {
        super(context, view);
    }

    public void logout() {
        AccountApi.logout(new IResponse<Object>() {
            @Override
            public void onFailure(String code, String msg) {
                // Callbacks that arrive after the inherited isDestory flag is set, or when no view
                // is attached, are dropped.
                if (isDestory || mView == null) {
                    return;
                }
                // A null or empty msg is replaced by a resolved fallback string before it reaches
                // the view.
                mView.onLogoutFailure(
                        TextUtils.isEmpty(msg) ? StringResolver.resolve("") : msg);
            }

            @Override
            public void onSuccess(Object userInfo) {
                if (isDestory || mView == null) {
                    return;
                }
                // Local state is cleared first, so EventBus subscribers and the view both act on a
                // logged-out state.
                UserDataManager.clearUserData();
                TokenHolder.setToken("");
                EventBus.getDefault().post(new AccountEvent(4));
                mView.onLogoutSuccess();
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
