/*
 * Turns taps on a contact card's buttons into outgoing intents. One listener class serves every
 * button: the index given at construction picks the action. On each click it reads the contact
 * from the owning ContactCardBinder, so it always uses whatever contact the binder holds at that
 * moment. It can open the dialer, hand an e-mail to MessageSender, or open the system
 * insert-contact screen with name, phone and e-mail filled in. ContactCardBinder.reset creates the
 * instances with indexes 0, 1 and 2.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.barcode.items.ContactItem;
import app.messaging.MessageSender;
import app.barcode.StringUtils;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactActionListener implements View.OnClickListener {
    public final int index;
    public final ContactCardBinder owner;

    /**
     * The index is fixed for the listener's lifetime, so a button never switches action.
     */
    public ContactActionListener(ContactCardBinder contactCardBinder, int i) {
        this.index = i;
        this.owner = contactCardBinder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ContactCardBinder contactCardBinder = this.owner;
        // 0 dials the number, 1 writes an e-mail, anything else adds the contact
        switch (i) {
            case 0:
                // Fails fast if the listener was built without an owner, before any field of it is
                // read.
                Intrinsics.checkNotNullParameter(contactCardBinder, "this$0");
                // The phone numbers are flattened to one display string and put after "tel:". DIAL
                // only fills in the dialer; the user still has to place the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + StringUtils.toDisplayText(contactCardBinder.contact.info.getPhoneNumbers())));
                // startActivity throws when no app handles the intent. Catching it turns the tap
                // into a short toast instead of a crash.
                try {
                    contactCardBinder.context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(contactCardBinder.context.getApplicationContext(), R.string.c4, Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(contactCardBinder, "this$0");
                String email = StringUtils.toDisplayText(contactCardBinder.contact.info.getEmails());
                Context context = contactCardBinder.context;
                // Only the recipient is set: the subject is null and the body is empty.
                MessageSender.sendEmail(context, email, (String) null, "");
                return;
            default:
                Intrinsics.checkNotNullParameter(contactCardBinder, "this$0");
                Intent intent2 = new Intent("android.intent.action.INSERT");
                // This MIME type aims the INSERT action at the contacts editor, which reads the
                // extras below.
                intent2.setType("vnd.android.cursor.dir/person");
                ContactItem contactItem = contactCardBinder.contact;
                // Each extra gets the same flattened text the card shows, so a field with several
                // values goes in as one string.
                intent2.putExtra("name", StringUtils.toDisplayText(contactItem.info.getNames()));
                intent2.putExtra("phone", StringUtils.toDisplayText(contactItem.info.getPhoneNumbers()));
                intent2.putExtra("email", StringUtils.toDisplayText(contactItem.info.getEmails()));
                try {
                    contactCardBinder.context.startActivity(intent2);
                } catch (Exception e) {
                    Toast.makeText(contactCardBinder.context.getApplicationContext(), R.string.c4, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
