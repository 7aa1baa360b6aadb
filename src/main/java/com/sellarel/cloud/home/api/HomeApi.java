/*
 * Sends the answer to a doctor's invitation through CenterMessageApi and reduces the reply to its
 * code.
 */
package com.sellarel.cloud.home.api;

import com.sellarel.framework.network.HttpManager;
import com.sellarel.framework.task.BaseResult;

import rx.Observable;

/**
 * Home calls for the screens outside the home page: the answer to a doctor's invitation.
 */
public class HomeApi {

    /**
     * Accepts ("Y") or declines ("N") the invitation; the server's result code becomes the error
     * code.
     */
    public static Observable<BaseResult> replyInvitation(String accessToken, int invitationId, boolean agree) {
        // Each call builds a fresh service. For example, agree false sends "N" with the invitation
        // id, and nothing goes out until the Observable is subscribed to.
        return HttpManager.createService(CenterMessageApi.class)
                .respondToInvite(accessToken, invitationId, agree ? "Y" : "N")
                .map(task -> new BaseResult(task.getCode()))
                .compose(HttpManager.defaultTransformer());
    }
}
