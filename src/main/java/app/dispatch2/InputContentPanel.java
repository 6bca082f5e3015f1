/*
 * Builds the QR payload for a plain text, text-with-buttons or phone number entry screen.
 * buildContent reads contentView, and only bindViews assigns it, so bindViews must run first.
 * bindViews inflates the stub that belongs to the mode and stores the field it contains. Modes 0
 * and 1 return the typed text unchanged, while any other mode prefixes it with tel:. Empty input
 * shows a toast and yields null, so callers must handle a null result.
 */
package app.dispatch2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavik.smart.qrcode.R;

/**
 * Input panel for plain text (mode 0), text with append buttons (mode 1)
 * or a phone number (any other mode).
 */
public class InputContentPanel implements ContentBuilder {
   public final Context context;

   public final View rootView;

   /**
    * Null until bindViews runs. It holds an EditText in modes 0 and 1 and a TextView otherwise.
    */
   public TextView contentView;

   public final int mode;

   /**
    * Each branch stores the same context and root view; the mode only changes behaviour later, in
    * bindViews and buildContent.
    */
   public InputContentPanel(Context context, View rootView, int mode) {
      super();
      this.mode = mode;
      if (mode != 1) {
         if (mode != 2) {
            this.context = context;
            this.rootView = rootView;
         } else {
            this.context = context;
            this.rootView = rootView;
         }
      } else {
         this.context = context;
         this.rootView = rootView;
      }

   }

   public final EditText getContentEditText() {
      return (EditText) this.contentView;
   }

   /**
    * Empty text is skipped, so setSelection is only called with a positive length, and any
    * exception is printed instead of propagated.
    */
   public static void moveCursorToEnd(EditText editText) {
      try {
         if (!TextUtils.isEmpty(editText.getText())) {
            editText.setSelection(editText.getText().toString().length());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void bindViews() {
      // In every mode, findViewById runs after inflate because the field only exists once its
      // ViewStub has been inflated.
      switch (this.mode) {
         case 0: {
            View stub = this.rootView.findViewById(R.id.mk);
            ((ViewStub) stub).inflate();
            View editText = this.rootView.findViewById(R.id.dc);
            this.contentView = (EditText) editText;
            // The posted task runs after the view is attached, not during bindViews itself.
            this.getContentEditText().post(new DispatchRunnable(this, 6));
            return;
         }
         case 1: {
            View stub = this.rootView.findViewById(R.id.ny);
            ((ViewStub) stub).inflate();
            View editText = this.rootView.findViewById(R.id.nz);
            (this.contentView = (EditText) editText).post(new DispatchRunnable(this, 8));
            // The two append buttons exist only in the mode 1 layout. Action 0 and action 1 pick
            // different strings.
            this.rootView.findViewById(R.id.ok).setOnClickListener(new AppendTextClickListener(this, 0));
            this.rootView.findViewById(R.id.d1).setOnClickListener(new AppendTextClickListener(this, 1));
            return;
         }
         default: {
            View stub = this.rootView.findViewById(R.id.w9);
            ((ViewStub) stub).inflate();
            View phoneContent = this.rootView.findViewById(R.id.w8);
            (this.contentView = (TextView) phoneContent).post(new OwnerFocusRequester(this, 0));
            return;
         }
      }
   }

   @Override
   public final String buildContent() {
      String content = null;
      Context context = this.context;
      switch (this.mode) {
         case 0: {
            CharSequence text = this.getContentEditText().getText();
            // A null or zero-length text counts as empty and leads to the cv toast and a null
            // result.
            if (text != null && text.length() != 0) {
               content = String.valueOf(this.getContentEditText().getText());
            } else {
               Toast.makeText(context, R.string.cv, Toast.LENGTH_LONG).show();
            }
            return content;
         }
         case 1: {
            EditText editText = (EditText) this.contentView;
            CharSequence text = editText.getText();
            if (text != null && text.length() != 0) {
               StringBuilder builder = new StringBuilder();
               EditText currentEditText = (EditText) this.contentView;
               // Mode 1 returns the field text verbatim. Text added by the append buttons is
               // already part of it.
               content = builder.append(currentEditText.getText()).toString();
            } else {
               Toast.makeText(context, R.string.cv, Toast.LENGTH_LONG).show();
            }
            return content;
         }
         default: {
            TextView telView = this.contentView;
            CharSequence text = telView.getText();
            if (text != null && text.length() != 0) {
               // For example, 5551234 becomes tel:5551234. No digit cleanup is done.
               StringBuilder builder = new StringBuilder("tel:");
               TextView currentTelView = this.contentView;
               content = builder.append(currentTelView.getText()).toString();
            } else {
               Toast.makeText(context, R.string.cv, Toast.LENGTH_LONG).show();
               View emptyView = this.contentView;
               // After the toast, a requester is posted back to the now empty phone field.
               emptyView.post(new OwnerFocusRequester(this, 1));
            }
            return content;
         }
      }
   }
}
