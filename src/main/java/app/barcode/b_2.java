package app.barcode;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the scan tab. The fragment's callbacks reach the short hooks the tab overrides: x builds
 * the view, H runs once it exists, v on attach, t once the activity is created, D on start, F on
 * resume, G on pause, z when the view is destroyed, y on destroy, C with a permission result, u with
 * an activity result and R when the menu visibility changes. k, o, r and L are the context, the
 * resources, a string and a permission request.
 */
public abstract class b_2 extends ResourceDrawableFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        H(view);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        v(context);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        t();
    }

    @Override
    public final void onStart() {
        super.onStart();
        D();
    }

    @Override
    public final void onResume() {
        super.onResume();
        F();
    }

    @Override
    public final void onPause() {
        super.onPause();
        G();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        z();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        y();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        C(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        u(requestCode, resultCode, data);
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        R(menuVisible);
    }

    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void H(View view) {
    }

    public void v(Context context) {
    }

    public void t() {
    }

    public void D() {
    }

    public void F() {
    }

    public void G() {
    }

    public void z() {
    }

    public void y() {
    }

    public void C(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void u(int requestCode, int resultCode, Intent data) {
    }

    public void R(boolean menuVisible) {
    }

    public final Context k() {
        return getContext();
    }

    public final Resources o() {
        return getResources();
    }

    public final String r(int resId) {
        return getString(resId);
    }

    public final void L(int requestCode, String[] permissions) {
        requestPermissions(permissions, requestCode);
    }
}
