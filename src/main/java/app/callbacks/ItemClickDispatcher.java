package app.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import widget.SpinnerDropdown;

/**
 * Item click listener that runs one of several handlers, chosen by {@link #kind}.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /** Selector — see the switch in {@link #onItemClick}. */
    public final int kind;

    /** Primary object the handler works on: the dialog state, or the dropdown popup. */
    public final Object owner;

    /** Secondary object: the {@link ActionDialogHost} holding the dialog. */
    public final Object host;

    /**
     * kind 0 needs an ActionDialogState owner and an ActionDialogHost host; any other kind needs a
     * SpinnerDropdown owner and ignores host.
     */
    public ItemClickDispatcher(final int kind, final Object owner, final Object host) {
        this.kind = kind;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (this.kind) {
            // dialog list item: notify the listener, dismiss when dismissOnClick is set
            case 0: {
                // The listener receives the clicked position as its which argument and must not be
                // null. It runs before any dismiss, so the dialog is still open when it is called.
                final ActionDialogState params = (ActionDialogState) this.owner;
                final DialogInterface.OnClickListener listener = params.listener;
                final ActionDialogHost dialogHost = (ActionDialogHost) this.host;
                listener.onClick(dialogHost.dialog, position);
                if (params.dismissOnClick) {
                    dialogHost.dialog.dismiss();
                }
                return;
            }

            // dropdown choice -> set selection and perform click
            default: {
                final SpinnerDropdown popup = (SpinnerDropdown) this.owner;
                popup.spinner.setSelection(position);
                // performItemClick runs only when the spinner has an item click listener, using
                // the adapter's id for the same position. The popup is dismissed in every case.
                if (popup.spinner.getOnItemClickListener() != null) {
                    popup.spinner.performItemClick(view, position, popup.adapter.getItemId(position));
                }
                popup.dismiss();
                return;
            }
        }
    }
}
