package app.dispatch2;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.Toast;

import com.lorlavik.qrcode.creator.generator.view.SelectViewGroup;
import com.lorlavik.smart.qrcode.R;
import com.lorlavik.smart.qrcode.R.ViewIds;

/**
 * Builds a link for one social kind. kind 1 builds Instagram links, 2 Twitter, 0 Facebook, and any
 * other value YouTube. buildContent shows a toast and returns null when the input is rejected.
 */
public final class SocialLinkBuilder implements ContentBuilder {
    public final int kind;
    public final Context context;
    public final View rootView;
    /**
     * Holds the view id of the chosen link type. buildContent compares it against view ids to
     * choose the output form.
     */
    public int selectedId;
    public SelectViewGroup selectViewGroup;
    public EditText editText;

    public SocialLinkBuilder(Context ctx, View root, int kind) {
        this.kind = kind;
        // Each kind starts with its own link type preselected.
        switch (kind) {
            case 1:
                qd.Intrinsics.j(ctx, "mContext");
                context = ctx;
                rootView = root;
                selectedId = ViewIds.tf;
                break;
            case 2:
                qd.Intrinsics.j(ctx, "mContext");
                context = ctx;
                rootView = root;
                selectedId = ViewIds.wo;
                break;
            case 3:
                qd.Intrinsics.j(ctx, "mContext");
                context = ctx;
                rootView = root;
                selectedId = ViewIds.ws;
                break;
            // Kinds outside 1–3 get this preset, including kind 0. Values other than 0–3 still
            // take the default (YouTube) branches in bindViews and buildContent.
            default:
                qd.Intrinsics.j(ctx, "mContext");
                context = ctx;
                rootView = root;
                selectedId = ViewIds.sm;
                break;
        }
    }

    @Override
    public void bindViews() {
        View stub;
        View f;
        // Each kind inflates its own stub. The select group is looked up by the same id vh in
        // every branch, so it is found in whichever layout was inflated.
        switch (kind) {
            case 1:
                stub = rootView.findViewById(ViewIds.td);
                qd.Intrinsics.i(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(ViewIds.vh);
                qd.Intrinsics.i(f, "findViewById(...)");
                selectViewGroup = (SelectViewGroup) f;
                f = rootView.findViewById(ViewIds.tc);
                qd.Intrinsics.i(f, "findViewById(...)");
                editText = (EditText) f;
                SelectViewGroup sv0 = selectViewGroup;
                if (sv0 == null) { qd.Intrinsics.F("mSelectViewGroup"); throw null; }
                sv0.setSelectListener(new s.PrefsHolder(this, 23));
                View ed0 = editText;
                if (ed0 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                ed0.post(new DispatchRunnable(this, 5));
                break;
            case 2:
                stub = rootView.findViewById(ViewIds.wm);
                qd.Intrinsics.i(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(ViewIds.vh);
                qd.Intrinsics.i(f, "findViewById(...)");
                selectViewGroup = (SelectViewGroup) f;
                f = rootView.findViewById(ViewIds.wl);
                qd.Intrinsics.i(f, "findViewById(...)");
                editText = (EditText) f;
                SelectViewGroup sv1 = selectViewGroup;
                if (sv1 == null) { qd.Intrinsics.F("mSelectViewGroup"); throw null; }
                sv1.setSelectListener(new s.PrefsHolder(this, 24));
                View ed1 = editText;
                if (ed1 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                ed1.post(new DispatchRunnable(this, 7));
                break;
            // Label order does not matter in a Java switch. kind 0 still reaches case 0 below, and
            // only values other than 0, 1 and 2 land here.
            default:
                stub = rootView.findViewById(ViewIds.x9);
                qd.Intrinsics.i(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(ViewIds.vh);
                qd.Intrinsics.i(f, "findViewById(...)");
                selectViewGroup = (SelectViewGroup) f;
                f = rootView.findViewById(ViewIds.x8);
                qd.Intrinsics.i(f, "findViewById(...)");
                editText = (EditText) f;
                SelectViewGroup sv2 = selectViewGroup;
                if (sv2 == null) { qd.Intrinsics.F("mSelectViewGroup"); throw null; }
                sv2.setSelectListener(new s.PrefsHolder(this, 25));
                View ed2 = editText;
                if (ed2 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                ed2.post(new DispatchRunnable(this, 10));
                break;
            case 0:
                stub = rootView.findViewById(ViewIds.sn);
                qd.Intrinsics.i(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(ViewIds.vh);
                qd.Intrinsics.i(f, "findViewById(...)");
                selectViewGroup = (SelectViewGroup) f;
                f = rootView.findViewById(ViewIds.sl);
                qd.Intrinsics.i(f, "findViewById(...)");
                editText = (EditText) f;
                SelectViewGroup sv3 = selectViewGroup;
                if (sv3 == null) { qd.Intrinsics.F("mSelectViewGroup"); throw null; }
                sv3.setSelectListener(new s.PrefsHolder(this, 22));
                View ed3 = editText;
                if (ed3 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                ed3.post(new DispatchRunnable(this, 4));
                break;
        }
    }

    @Override
    public String buildContent() {
        // Stays null on every rejected input.
        String result = null;
        EditText edit;
        Context ctx = context;
        switch (kind) {
            case 1:
                edit = editText;
                if (edit == null) { qd.Intrinsics.F("mEdit"); throw null; }
                CharSequence t1 = edit.getText();
                if (t1 != null && t1.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    // The username is appended to the app scheme as typed.
                    if (selectedId == ViewIds.tf) {
                        sb.append("instagram://user?username=");
                        sb.append(editText.getText());
                        result = sb.toString();
                    } else {
                        EditText e2 = editText;
                        if (e2 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                        CharSequence t2 = e2.getText();
                        qd.Intrinsics.i(t2, "getText(...)");
                        // Any other link type uses the text as given, but only if the
                        // "instagram.com" check passes. Otherwise toast j8 is shown and null is
                        // returned.
                        if (se.StringsKt.K(t2, "instagram.com")) {
                            sb.append(editText.getText());
                            result = sb.toString();
                        } else {
                            Toast.makeText(ctx.getApplicationContext(), R.string.j8, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Empty input shows toast cv and returns null. The other kinds do the same.
                    Toast.makeText(ctx.getApplicationContext(), R.string.cv, Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                edit = editText;
                if (edit == null) { qd.Intrinsics.F("mEdit"); throw null; }
                CharSequence t3 = edit.getText();
                if (t3 != null && t3.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    // The screen name is appended to the app scheme as typed.
                    if (selectedId == ViewIds.wo) {
                        sb.append("twitter://user?screen_name=");
                        sb.append(editText.getText());
                        result = sb.toString();
                    } else {
                        EditText e3 = editText;
                        if (e3 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                        CharSequence t4 = e3.getText();
                        qd.Intrinsics.i(t4, "getText(...)");
                        // Any other link type needs the "twitter.com" check to pass, or toast j8
                        // is shown and null is returned.
                        if (se.StringsKt.K(t4, "twitter.com")) {
                            sb.append(editText.getText());
                            result = sb.toString();
                        } else {
                            Toast.makeText(ctx.getApplicationContext(), R.string.j8, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(ctx.getApplicationContext(), R.string.cv, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                edit = editText;
                if (edit == null) { qd.Intrinsics.F("mEdit"); throw null; }
                CharSequence t5 = edit.getText();
                if (t5 != null && t5.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    // The text is treated as a video id and appended to the watch URL.
                    if (selectedId == ViewIds.ws) {
                        sb.append("https://www.youtube.com/watch?v=");
                        sb.append(editText.getText());
                        result = sb.toString();
                    } else if (selectedId == ViewIds.re) {
                        EditText e4 = editText;
                        if (e4 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                        CharSequence t6 = e4.getText();
                        qd.Intrinsics.i(t6, "getText(...)");
                        // Handles starting with "@" go directly under the site root.
                        if (se.StringsKt.S(t6, "@", 0, 1, false)) {
                            sb.append("https://www.youtube.com/");
                            sb.append(editText.getText());
                        } else {
                            sb.append("https://www.youtube.com/channel/");
                            sb.append(editText.getText());
                        }
                        result = sb.toString();
                    } else {
                        EditText e5 = editText;
                        if (e5 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                        CharSequence t7 = e5.getText();
                        qd.Intrinsics.i(t7, "getText(...)");
                        // The remaining type needs the "youtube.com" check to pass, or toast j8 is
                        // shown and null is returned.
                        if (se.StringsKt.K(t7, "youtube.com")) {
                            sb.append(editText.getText());
                            result = sb.toString();
                        } else {
                            Toast.makeText(ctx.getApplicationContext(), R.string.j8, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(ctx.getApplicationContext(), R.string.cv, Toast.LENGTH_LONG).show();
                }
                break;
            case 0:
                edit = editText;
                if (edit == null) { qd.Intrinsics.F("mEdit"); throw null; }
                CharSequence t8 = edit.getText();
                if (t8 != null && t8.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    if (selectedId == ViewIds.sm) {
                        sb.append("fb://profile/");
                        sb.append(editText.getText());
                        result = sb.toString();
                    } else {
                        EditText e6 = editText;
                        if (e6 == null) { qd.Intrinsics.F("mEdit"); throw null; }
                        CharSequence t9 = e6.getText();
                        qd.Intrinsics.i(t9, "getText(...)");
                        // This kind never rejects non-empty input. Text that fails the
                        // "facebook.com" check is treated as a profile id, as in the sm branch.
                        if (se.StringsKt.K(t9, "facebook.com")) {
                            sb.append(editText.getText());
                            result = sb.toString();
                        } else {
                            sb.append("fb://profile/");
                            sb.append(editText.getText());
                            result = sb.toString();
                        }
                    }
                } else {
                    Toast.makeText(ctx.getApplicationContext(), R.string.cv, Toast.LENGTH_LONG).show();
                }
                break;
        }
        return result;
    }
}
