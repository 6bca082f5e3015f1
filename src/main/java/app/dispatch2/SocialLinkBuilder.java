/*
 * Turns one text field into a profile or video link, with four forms chosen by kind: 0 builds fb
 * links, 1 instagram, 2 twitter and any other value youtube. The constructor stores a resource id
 * per kind in selectedId. bindViews must run before buildContent: it inflates that kind's ViewStub
 * and caches the SelectViewGroup and EditText. It also registers a MultiHandler select listener
 * and posts a DispatchRunnable to the edit. buildContent reads selectedId at call time: the
 * preselected id treats the text as a name or id and adds a scheme or URL prefix. Other ids expect
 * a full URL containing the site's domain. Empty or rejected input shows a toast and returns null.
 */
package app.dispatch2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.Toast;

import com.lorlavik.qrcode.creator.generator.view.SelectViewGroup;
import com.lorlavik.smart.qrcode.R;

import handlers.MultiHandler;

public final class SocialLinkBuilder implements ContentBuilder {
    /**
     * 0, 1 and 2 take the facebook, instagram and twitter paths; every other value, including 3,
     * takes the youtube paths in bindViews and buildContent.
     */
    public final int kind;
    public final Context context;
    public final View rootView;
    /**
     * Public and mutable; no method here changes it after the constructor, and buildContent
     * compares its current value with resource ids.
     */
    public int selectedId;
    public SelectViewGroup selectViewGroup;
    public EditText editText;

    public SocialLinkBuilder(Context ctx, View root, int kind) {
        this.kind = kind;
        // Each kind starts with its own link type preselected.
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(ctx, "mContext");
                context = ctx;
                rootView = root;
                // Kind 1 starts at tf, the id buildContent tests first on the instagram path.
                selectedId = R.id.tf;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(ctx, "mContext");
                context = ctx;
                rootView = root;
                // Kind 2 starts at wo, the id buildContent tests for the twitter screen-name path.
                selectedId = R.id.wo;
                break;
            case 3:
                Intrinsics.checkNotNullParameter(ctx, "mContext");
                context = ctx;
                rootView = root;
                // Kind 3 starts at ws, the id for the youtube watch path.
                selectedId = R.id.ws;
                break;
            default:
                Intrinsics.checkNotNullParameter(ctx, "mContext");
                context = ctx;
                rootView = root;
                // Besides kind 0, every kind other than 1, 2 or 3 gets sm here; buildContent sends
                // those to the youtube branch, where sm matches neither ws nor re, so their text
                // is accepted only as a URL containing youtube.com.
                selectedId = R.id.sm;
                break;
        }
    }

    @Override
    public void bindViews() {
        View stub;
        View f;
        switch (kind) {
            case 1:
                // Each kind inflates its own stub and reads its own edit id while sharing the
                // selector id vh; the stub must be inflated first or these lookups return null and
                // fail the check.
                stub = rootView.findViewById(R.id.td);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(R.id.vh);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                selectViewGroup = (SelectViewGroup) f;
                f = rootView.findViewById(R.id.tc);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                editText = (EditText) f;
                SelectViewGroup sv0 = selectViewGroup;
                if (sv0 == null) { Intrinsics.throwUninitializedPropertyAccessException("mSelectViewGroup"); throw null; }
                // The ints passed to MultiHandler and DispatchRunnable differ per kind: 23 and 5
                // here, 24 and 7, 25 and 10, and 22 and 4 in the other cases.
                sv0.setSelectListener(new MultiHandler(this, 23));
                View ed0 = editText;
                if (ed0 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                // Posting runs the runnable later on the UI thread, after bindViews returns.
                ed0.post(new DispatchRunnable(this, 5));
                break;
            case 2:
                stub = rootView.findViewById(R.id.wm);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(R.id.vh);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                selectViewGroup = (SelectViewGroup) f;
                f = rootView.findViewById(R.id.wl);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                editText = (EditText) f;
                SelectViewGroup sv1 = selectViewGroup;
                if (sv1 == null) { Intrinsics.throwUninitializedPropertyAccessException("mSelectViewGroup"); throw null; }
                sv1.setSelectListener(new MultiHandler(this, 24));
                View ed1 = editText;
                if (ed1 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                ed1.post(new DispatchRunnable(this, 7));
                break;
            // Default sits before case 0, but Java matches case labels regardless of order, so
            // kind 0 still reaches its own case below.
            default:
                stub = rootView.findViewById(R.id.x9);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(R.id.vh);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                selectViewGroup = (SelectViewGroup) f;
                f = rootView.findViewById(R.id.x8);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                editText = (EditText) f;
                SelectViewGroup sv2 = selectViewGroup;
                if (sv2 == null) { Intrinsics.throwUninitializedPropertyAccessException("mSelectViewGroup"); throw null; }
                sv2.setSelectListener(new MultiHandler(this, 25));
                View ed2 = editText;
                if (ed2 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                ed2.post(new DispatchRunnable(this, 10));
                break;
            case 0:
                stub = rootView.findViewById(R.id.sn);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                ((ViewStub) stub).inflate();
                f = rootView.findViewById(R.id.vh);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                selectViewGroup = (SelectViewGroup) f;
                f = rootView.findViewById(R.id.sl);
                Intrinsics.checkNotNullExpressionValue(f, "findViewById(...)");
                editText = (EditText) f;
                SelectViewGroup sv3 = selectViewGroup;
                if (sv3 == null) { Intrinsics.throwUninitializedPropertyAccessException("mSelectViewGroup"); throw null; }
                sv3.setSelectListener(new MultiHandler(this, 22));
                View ed3 = editText;
                if (ed3 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                ed3.post(new DispatchRunnable(this, 4));
                break;
        }
    }

    @Override
    public String buildContent() {
        // Starts null and is set only on the success paths, so every toast path ends with a null
        // return.
        String result = null;
        EditText edit;
        Context ctx = context;
        switch (kind) {
            case 1:
                edit = editText;
                if (edit == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                CharSequence t1 = edit.getText();
                // Empty text stops here with the R.string.cv toast, separate from the R.string.j8
                // toast for text that fails the domain test.
                if (t1 != null && t1.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    if (selectedId == R.id.tf) {
                        sb.append("instagram://user?username=");
                        sb.append(editText.getText());
                        result = sb.toString();
                    } else {
                        EditText e2 = editText;
                        if (e2 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                        CharSequence t2 = e2.getText();
                        Intrinsics.checkNotNullExpressionValue(t2, "getText(...)");
                        if (t2.toString().contains("instagram.com")) {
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
            case 2:
                edit = editText;
                if (edit == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                CharSequence t3 = edit.getText();
                if (t3 != null && t3.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    if (selectedId == R.id.wo) {
                        sb.append("twitter://user?screen_name=");
                        sb.append(editText.getText());
                        result = sb.toString();
                    } else {
                        EditText e3 = editText;
                        if (e3 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                        CharSequence t4 = e3.getText();
                        Intrinsics.checkNotNullExpressionValue(t4, "getText(...)");
                        // Other selections keep the text only if it contains twitter.com,
                        // returning it unchanged; anything else gets the j8 toast and null.
                        if (t4.toString().contains("twitter.com")) {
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
                if (edit == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                CharSequence t5 = edit.getText();
                if (t5 != null && t5.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    if (selectedId == R.id.ws) {
                        sb.append("https://www.youtube.com/watch?v=");
                        sb.append(editText.getText());
                        result = sb.toString();
                    } else if (selectedId == R.id.re) {
                        EditText e4 = editText;
                        if (e4 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                        CharSequence t6 = e4.getText();
                        Intrinsics.checkNotNullExpressionValue(t6, "getText(...)");
                        // Handles starting with "@" go directly under the site root.
                        if (t6.toString().startsWith("@")) {
                            sb.append("https://www.youtube.com/");
                            sb.append(editText.getText());
                        } else {
                            sb.append("https://www.youtube.com/channel/");
                            sb.append(editText.getText());
                        }
                        result = sb.toString();
                    } else {
                        EditText e5 = editText;
                        if (e5 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                        CharSequence t7 = e5.getText();
                        Intrinsics.checkNotNullExpressionValue(t7, "getText(...)");
                        // Every other id, including sm for the kinds noted in the constructor,
                        // requires youtube.com in the text and returns it unchanged.
                        if (t7.toString().contains("youtube.com")) {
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
                if (edit == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                CharSequence t8 = edit.getText();
                if (t8 != null && t8.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    if (selectedId == R.id.sm) {
                        sb.append("fb://profile/");
                        sb.append(editText.getText());
                        result = sb.toString();
                    } else {
                        EditText e6 = editText;
                        if (e6 == null) { Intrinsics.throwUninitializedPropertyAccessException("mEdit"); throw null; }
                        CharSequence t9 = e6.getText();
                        Intrinsics.checkNotNullExpressionValue(t9, "getText(...)");
                        if (t9.toString().contains("facebook.com")) {
                            sb.append(editText.getText());
                            result = sb.toString();
                        } else {
                            sb.append("fb://profile/");
                            sb.append(editText.getText());
                            result = sb.toString();
                        }
                    }
                } else {
                    // Same empty-input toast as the other kinds.
                    Toast.makeText(ctx.getApplicationContext(), R.string.cv, Toast.LENGTH_LONG).show();
                }
                break;
        }
        return result;
    }
}
