/*
 * Holds the int property ids that models and bindings must agree on. The class is only a holder of
 * constants and has no behaviour.
 */
package com.sellarel.subscribe;

/**
 * Property ids raised by the subscribe models through notifyPropertyChanged; the bindings listen
 * for the same numbers. 0 stands for every property.
 */
public final class SubscribeEvents {
    /**
     * The values are not contiguous. Each must stay unique and different from 0, because changing
     * or reusing one would make a binding listen for the wrong property.
     */
    public static final int ICON_URI = 17;
    public static final int CLOSED = 19;
    public static final int MSG_TYPE = 60;
    public static final int READ = 67;
    public static final int STATE_DRAWABLE = 81;
    public static final int STATE_TEXT = 82;
    public static final int STATE_COLOR = 83;
    public static final int TYPE_NAME = 97;
    public static final int MESSAGE_ID = 101;
    public static final int COMMENTED = 102;
    public static final int STATE = 103;
    public static final int LEFT_TIME = 104;
    public static final int MESSAGE_EXIST = 105;
    public static final int SERVICE_ID = 106;
    public static final int SERVICE_TITLE = 107;
    public static final int SUBSCRIBED = 108;
    public static final int UNREAD_COUNT = 109;
    public static final int TITLE = 110;
    public static final int SUBTITLE = 111;
    public static final int STATUS = 112;

    /**
     * Private, so the class is never instantiated.
     */
    private SubscribeEvents() {
    }
}
