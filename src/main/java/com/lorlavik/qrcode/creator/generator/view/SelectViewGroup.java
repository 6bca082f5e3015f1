/*
 * A horizontal bar that styles its TextView children as a single-choice selector. After inflation,
 * each TextView is centered and given a shared background, 16sp text and the one ClickDispatcher.
 * The first child starts selected, with its own text color, and is kept in selectedView.
 * setSelectListener stores the OnSelectListener in selectListener.
 */
package com.lorlavik.qrcode.creator.generator.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorlavik.smart.qrcode.R;

import androidx.core.content.res.ResourcesCompat;

import app.callbacks.ClickDispatcher;

import selection.OnSelectListener;

public class SelectViewGroup extends LinearLayoutCompat {

   public final ClickDispatcher clickListener = new ClickDispatcher(this, 2);

   public OnSelectListener selectListener;

   public TextView selectedView;

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      // Children are visited by index; any child that is not a TextView is left unstyled and
      // unclickable. If child 0 is not a TextView, no child starts selected.
      for (int i = 0; i < getChildCount(); i++) {
         final View view = getChildAt(i);
         if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            textView.setGravity(Gravity.CENTER);
            Resources resources = getResources();
            textView.setBackground(ResourcesCompat.getDrawable(resources,
                    R.drawable.oh, null));
            textView.setOnClickListener(clickListener);
            // The one-argument setTextSize uses scaled pixels.
            textView.setTextSize(16);
            if (i == 0) {
               textView.setSelected(true);
               textView.setTextColor(getContext().getColor(R.color.fw));
               selectedView = (TextView) view;
            } else {
               textView.setSelected(false);
               textView.setTextColor(getContext().getColor(R.color.f5));
            }
         }
      }
   }

   public void setSelectListener(OnSelectListener listener) {
      selectListener = listener;
   }

   /**
    * Orientation and background are set here, before inflation adds children; onFinishInflate then
    * styles those children.
    */
   public SelectViewGroup(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      setOrientation(HORIZONTAL);
      Resources resources = context.getResources();
      setBackground(ResourcesCompat.getDrawable(resources,
              R.drawable.og, null));
   }
}
