/*
 * One callback, given the tapped card's DoctorTalkMessage.
 */
package com.sellarel.cloud.home.listener;

import com.sellarel.cloud.home.model.DoctorTalkMessage;

/**
 * Told when a home card is tapped.
 */
public interface HomeCardListener {

    void onItemClick(DoctorTalkMessage message);
}
