// Stand-in for IndicatorSeekBar's SeekParams (com.github.warkiz.widget:indicatorseekbar, not
// served by the registry): the progress a seek bar reports.
package com.warkiz.widget;

public class SeekParams {
    public int progress;
}
