/*
 * Handle to a built chart: adapter lookup plus title and legend fonts.
 */
package com.zenrevan.component.chart;

import java.awt.Font;

public interface IChart {

    Object getAdaptor(Class adaptor);

    void setTitle(Font font);

    void setLegendItemFont(Font font);
}
