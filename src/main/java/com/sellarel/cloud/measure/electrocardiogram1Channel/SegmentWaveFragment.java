package com.sellarel.cloud.measure.electrocardiogram1Channel;

import com.sellarel.cloud.base.BaseFragment;

/**
 * The wave of a stored segment, a screen a wave view can return to. Nothing in this project opens
 * one with a segment, so it shows nothing of its own.
 */
public class SegmentWaveFragment extends BaseFragment {
}
