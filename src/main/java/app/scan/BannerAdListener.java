package app.scan;

import adcallback.BannerLoadCallback;

import analytics.Analytics;

import android.view.View;
import android.view.ViewGroup;

import banner.BannerAds;
import banner.DefaultAdListener;

import com.lorlavik.qrcode.scan.Scanner;

import kotlin.jvm.internal.Intrinsics;

// Riceve l'esito del caricamento del banner e lo mostra nello scanner.
public final class BannerAdListener implements BannerLoadCallback {
    public final Scanner scanner;

    public BannerAdListener(Scanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onFailed(int i) {
    }

    @Override
    public final void onLoaded(final BannerAds bannerAds) {
        Intrinsics.checkNotNullParameter(bannerAds, "bannerAds");

        final Scanner scanner = this.scanner;

        // Rendo visibile il contenitore esterno del banner.
        View apParent = scanner.mAdContainerParent;
        if (apParent != null) {
            apParent.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdContainerParent");
            throw null;
        }

        // The container is emptied before the previous banner is destroyed and the new one is
        // added, so after this call it holds only the current banner.
        scanner.getAdContainer().removeAllViews();

        final BannerAds existingBannerAds = scanner.resourceReleaser;
        if (existingBannerAds != null) {
            // Libero il banner precedente prima di tenere il nuovo.
            existingBannerAds.destroy();
        }
        scanner.resourceReleaser = bannerAds;

        ViewGroup adContainer = scanner.getAdContainer();

        // Stacco la vista del banner dall'eventuale genitore precedente.
        View bannerView = bannerAds.adView;
        // ViewGroup.addView throws IllegalStateException for a child that already has a parent, so
        // the view is detached first.
        if (bannerView.getParent() != null) {
            ViewGroup oldParent = (ViewGroup) bannerView.getParent();
            oldParent.removeView(bannerView);
        }

        // Aggiungo il banner e imposto il suo listener.
        adContainer.addView(bannerAds.adView);
        bannerAds.adView.setAdListener(new DefaultAdListener());

        // Registro gli eventi di visualizzazione.
        Analytics.logEvent("ScannerBannerShowed");
        Analytics.logEvent("AppHomeBottomValue");
    }
}
