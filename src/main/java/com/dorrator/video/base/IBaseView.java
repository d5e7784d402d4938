/*
 * Contract through which a presenter pushes a theme to its view.
 */
package com.dorrator.video.base;

import com.dorrator.data.model.Theme;

public interface IBaseView {
    void applyTheme(Theme theme);
}
