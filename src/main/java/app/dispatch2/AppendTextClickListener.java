/*
 * Click handler for the two append buttons that InputContentPanel installs in mode 1. The action
 * code decides which string resource is added to the end of the panel's text field.
 */
package app.dispatch2;

import android.view.View;
import android.widget.EditText;

import com.lorlavik.smart.qrcode.R;

/** Appends a fixed string to the panel's text and moves the cursor to the end. */
public final class AppendTextClickListener implements View.OnClickListener {
   /**
    * Selects the appended resource: 0 appends string g3, and any other value appends aw.
    */
   public final int action;

   public final InputContentPanel owner;

   public AppendTextClickListener(InputContentPanel owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      StringBuilder builder;
      StringBuilder appended;
      // Both branches rebuild the whole text and call setText, then move the caret to the end of
      // the new text so typing continues after the appended part.
      switch (this.action) {
         case 0:
            builder = new StringBuilder();
            // The cast relies on contentView being an EditText, which holds in mode 1, where these
            // listeners are created.
            EditText editText = (EditText) this.owner.contentView;
            appended = builder.append(editText.getText().toString()).append(this.owner.context.getString(R.string.g3));
            ((EditText) this.owner.contentView).setText(appended.toString());
            InputContentPanel.moveCursorToEnd((EditText) this.owner.contentView);
            return;
         default:
            builder = new StringBuilder();
            EditText currentEditText = (EditText) this.owner.contentView;
            appended = builder.append(currentEditText.getText().toString()).append(this.owner.context.getString(R.string.aw));
            ((EditText) this.owner.contentView).setText(appended.toString());
            InputContentPanel.moveCursorToEnd((EditText) this.owner.contentView);
            return;
      }
   }
}
