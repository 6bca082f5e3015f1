/*
 * Tints a SwitchCompat once, at construction, from the color_switch_primary resource. When
 * checked, it shows a solid primary thumb on a translucent primary track; when unchecked, a light
 * gray thumb on a darker gray track.
 */
package com.lorlavik.qrcode.base.view;

import theme.ThemeUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.lorlavik.qrcode.base.R;

public class ThemeSwitch extends SwitchCompat {

    public ThemeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThemeColor(context);
    }

    private void setThemeColor(Context context) {
        final int primary = context.getColor(R.color.color_switch_primary);

        final boolean isDarkMode = ThemeUtils.isDarkMode(context);
        // Track alpha is 0.15 × 255, truncated to 38, in dark mode, and 0.25 × 255, truncated to
        // 63, otherwise.
        final int offAlpha = Math.min(255, Math.max(0, (int) ((isDarkMode ? 0.15f : 0.25f) * 255)));
        // Keeps the primary's RGB bits and puts offAlpha in the top byte; for example, 0xFF2196F3
        // becomes 0x3F2196F3 in light mode.
        final int offPrimary = offAlpha << 24 | 0xffffff & primary;

        // Each state list is matched in order, and the negated checked attribute matches the
        // unchecked state.
        setThumbTintList(new ColorStateList(
                new int[][] {
                        new int[] {android.R.attr.state_checked},
                        new int[] {-android.R.attr.state_checked}
                },
                new int[] {
                        primary,
                        Color.rgb(243, 243, 243)
                }
        ));
        setTrackTintList(new ColorStateList(
                new int[][] {
                        new int[] {android.R.attr.state_checked},
                        new int[] {-android.R.attr.state_checked}
                },
                new int[] {
                        offPrimary,
                        Color.rgb(177, 177, 177)
                }
        ));
    }

}
