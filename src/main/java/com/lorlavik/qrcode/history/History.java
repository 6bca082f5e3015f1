/*
 * Hosts the history screen as a fragment with tabs, a view pager and a select mode for deleting
 * entries. onViewCreated wires the select-mode view, binds views with ButterKnife, injects
 * iabService through ARouter, registers iabListener as its observer and posts refreshRunnable to
 * the main handler; onDestroyView undoes the posting and the registration. deleteSweepClicked puts
 * the current fragment's adapter into select mode and swaps the sweep button for the select-mode
 * controls, and exitSelectMode reverses this. updateRemoveAdsVisibility shows the remove-ads view
 * only when nothing is purchased, product details are supported and the RemoveADCorner
 * remote-config flag is true.
 */
package com.lorlavik.qrcode.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlavik.qrcode.history.fragment.AbstractFragment;
import com.dalmelin.iab.api.IABService;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorlavik.smart.qrcode.R;

import app.contacts.GenericActionListener;


import app.setting.ActionDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch2.DispatchRunnable;

import ui.tabs.ItemCounter;

import app.history.HistoryCreatedFragment;
import app.history.HistoryScannedFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import adapters.HistoryAdapter;

@KeepName
@SuppressLint("NonConstantResourceId")
public final class History extends Fragment {
   /**
    * Bound to the main looper, so refreshRunnable runs on the UI thread.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());

   @BindView(R.id.kt) public CheckBox mSelectCheckBox;
   public ItemCounter tabAdapter;
   /**
    * While this is null, exitSelectMode and deleteSweepClicked skip the adapter and change only
    * the visible controls.
    */
   public AbstractFragment currentFragment;

   public final ActionDispatcher iabListener = new ActionDispatcher(this, 2);
   @BindView(R.id.m8) public TabLayout mTabLayout;
   @BindView(R.id.o7) public ViewPager mViewPager;
   public View selectModeView;
   public IABService iabService;
   @BindView(R.id.jv) public View mRemoveAdsView;

   /**
    * Bound by History_ViewBinding during onViewCreated; the field is null before that.
    */
   public final ViewPager getViewPager() {
      ViewPager viewPager = this.mViewPager;
      // Throws UninitializedPropertyAccessException naming the field rather than returning null.
      if (viewPager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
      }

      return viewPager;
   }

   public final TabLayout getTabLayout() {
      TabLayout tabLayout = this.mTabLayout;
      if (tabLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mTabLayout");
      }

      return tabLayout;
   }

   /**
    * The adapter is reset on every call, but the controls are swapped back only while
    * selectModeView is visible, so a second call just re-notifies the adapter.
    */
   public final void exitSelectMode() {
      AbstractFragment fragment = this.currentFragment;
      if (fragment != null) {
         // Precondition: the fragment's adapter must be set, because it is used without a null
         // check.
         HistoryAdapter adapter = fragment.adapter;
         adapter.selectMode = false;
         adapter.notifyDataSetChanged();
      }

      View selectModeView = this.selectModeView;
      if (selectModeView != null && selectModeView.getVisibility() == View.VISIBLE) {
         selectModeView.setVisibility(View.GONE);
         View view = this.mSelectCheckBox;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectCheckBox");
         }

         view.setVisibility(View.GONE);
         view = this.mSweepDeleteView;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSweepDeleteView");
         }

         view.setVisibility(View.VISIBLE);
      }

   }
   /**
    * Index 0 holds HistoryScannedFragment and index 1 holds HistoryCreatedFragment; initialTab is
    * 0.
    */
   public final AbstractFragment[] fragments = new AbstractFragment[]{(AbstractFragment) (new HistoryScannedFragment()), (AbstractFragment) (new HistoryCreatedFragment())};

   public static final int initialTab;

   static {
      initialTab = 0;
   }

   public final void updateRemoveAdsVisibility() {
      IABService iabService = this.iabService;

      // Nothing changes while iabService is null, for example before injection.
      if (iabService != null) {
         View removeAdsView;
         // Any recorded purchase hides the view.
         if (!iabService.getPurchases().isEmpty()) {
            removeAdsView = this.mRemoveAdsView;
            if (removeAdsView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdsView");
            }
         } else {
            if (iabService.isProductDetailSupported()) {
               // All three conditions must hold to show the view; for example, no purchases and
               // support but the flag false falls through to GONE.
               if (FirebaseRemoteConfig.getInstance().getBoolean("RemoveADCorner")) {
                  View shownView = this.mRemoveAdsView;
                  if (shownView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdsView");
                  }

                  shownView.setVisibility(View.VISIBLE);
                  return;
               }
            }

            removeAdsView = this.mRemoveAdsView;
            if (removeAdsView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mRemoveAdsView");
            }
         }

         removeAdsView.setVisibility(View.GONE);
      }
   }

   @OnClick
   public final void deleteSweepClicked() {
      View view = this.mSweepDeleteView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mSweepDeleteView");
      }

      // Does the reverse of exitSelectMode: hide the sweep button, show the select-mode view and
      // checkbox, then switch the adapter into select mode.
      view.setVisibility(View.GONE);
      view = this.selectModeView;
      if (view != null) {
         view.setVisibility(View.VISIBLE);
      }

      view = this.mSelectCheckBox;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mSelectCheckBox");
      }

      view.setVisibility(View.VISIBLE);
      AbstractFragment fragment = this.currentFragment;
      if (fragment != null) {
         HistoryAdapter adapter = fragment.adapter;
         adapter.selectMode = true;
         adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
       // Throws NullPointerException if view is null.
       Intrinsics.checkNotNullParameter(view, "view");
       toString();

       // Looked up directly rather than through ButterKnife; a layout without this id leaves
       // selectModeView null, and the select-mode toggles then skip it.
       this.selectModeView = view.findViewById(com.lorlavik.smart.qrcode.R.id.dz);
       if (this.selectModeView != null) {
           View.OnClickListener l = (View.OnClickListener) (new GenericActionListener(this, 4));
           this.selectModeView.setOnClickListener(l);
       }

         // Must come before anything reads the @BindView fields; until then the getters throw.
         ButterKnife.bind(this, view);
         // Sets iabService; if it is still null afterwards, observer registration is skipped.
         ARouter.getInstance().inject(this);
         IABService iabService = this.iabService;
         if (iabService != null) {
            iabService.addObserver(iabListener);
         }

         // Posted rather than run, so the refresh happens after onViewCreated returns; onDestroyView
         // removes it if still pending.
         this.handler.post(this.refreshRunnable);
   }

   /**
    * The same instance is posted in onViewCreated and removed in onDestroyView, so removeCallbacks
    * can find it.
    */
   public final DispatchRunnable refreshRunnable = new DispatchRunnable(this, 11);

   @BindView(R.id.e0)
   public View mSweepDeleteView;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated with a null parent, so the root element's layout_ attributes have no container to
      // apply to here.
      return inflater.inflate(com.lorlavik.smart.qrcode.R.layout.b3, null, false);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Drops a refresh that is still pending so it cannot run after the view is gone. The
      // observer is removed using the same listener instance that was added.
      this.handler.removeCallbacks(this.refreshRunnable);
      IABService iabService = this.iabService;
      if (iabService != null) {
         iabService.removeObserver(this.iabListener);
      }

   }
}
