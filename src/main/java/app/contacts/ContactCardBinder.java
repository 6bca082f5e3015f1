/*
 * Fills a contact result card from a scanned ContactItem and rebuilds its text for sharing. reset
 * inflates the card from a ViewStub inside container and looks up each field view. For each field
 * it either sets the text or hides the field together with its companion views. It wires
 * ContactActionListener to the phone and e-mail buttons, and always to the add-contact button.
 * getName later reads the visibility that reset left to decide which labelled lines to include. So
 * context, contact and container must be set before reset, and reset must run before getName.
 */
package app.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.barcode.items.ContactItem;
import core.ContentPresenter;

import static app.helpers.AppUtils.appendLine;
import app.barcode.StringUtils;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactCardBinder extends ContentPresenter {
    /**
     * Used for resource strings here and for starting activities from the listeners.
     */
    public Context context;
    /**
     * The source for reset and getName; listeners read it again on each click.
     */
    public ContactItem contact;
    /**
     * Must hold the ViewStub that reset inflates.
     */
    public View container;
    /**
     * The inflated card. It stays null until reset runs, and every later lookup in reset searches
     * it rather than container.
     */
    public View root;
    /**
     * These view fields are assigned only in reset, and getName dereferences all of them. Calling
     * getName before reset therefore fails on a null field.
     */
    public TextView addressView;
    public TextView birthdayView;
    public TextView emailView;
    public TextView instantMessengerView;
    public TextView nameView;
    public TextView phoneView;

    @Override
    public final String getName() {
        // Builds labelled lines in a fixed order: name, phone, e-mail, birthday, address,
        // messenger. Each entry is a resource label directly followed by its value, with no
        // separator added here.
        String text;
        ContactItem contactItem = this.contact;
        // The name is first, so it sets the text instead of appending to it. When the name is
        // hidden, the text starts empty and the phone line is the first one appended.
        if (this.nameView.getVisibility() == View.VISIBLE) {
            text = "" + this.context.getString(R.string.bm) + StringUtils.toDisplayText(contactItem.info.getNames());
        } else {
            text = "";
        }
        // Visibility was decided by reset, so a field hidden there never contributes, even if
        // contact has changed since.
        if (this.phoneView.getVisibility() == View.VISIBLE) {
            text = appendLine(text, this.context.getString(R.string.k1) + StringUtils.toDisplayText(contactItem.info.getPhoneNumbers()));
        }
        if (this.emailView.getVisibility() == View.VISIBLE) {
            text = appendLine(text, this.context.getString(R.string.bk) + StringUtils.toDisplayText(contactItem.info.getEmails()));
        }
        if (this.birthdayView.getVisibility() == View.VISIBLE) {
            // Birthday and messenger are plain strings and are used as they are, without
            // toDisplayText.
            text = appendLine(text, this.context.getString(R.string.bi) + contactItem.info.getBirthday());
        }
        if (this.addressView.getVisibility() == View.VISIBLE) {
            // The address keeps its original line breaks here, unlike the card, where reset
            // replaces them with spaces.
            text = appendLine(text, this.context.getString(R.string.bh) + StringUtils.toDisplayText(contactItem.info.getAddresses()));
        }
        if (this.instantMessengerView.getVisibility() == View.VISIBLE) {
            // Messenger is the last field, so its line is returned directly.
            return appendLine(text, this.context.getString(R.string.bl) + contactItem.info.getInstantMessenger());
        }
        return text;
    }

    @Override
    public final void reset() {
        // The contact is captured once for the whole fill.
        ContactItem contactItem = this.contact;
        View stub = this.container.findViewById(R.id.d5);
        Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
        // A ViewStub removes itself from its parent when inflated, so reset can succeed only once
        // per container.
        View inflate = ((ViewStub) stub).inflate();
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // From here on, every field lookup goes through the inflated card.
        this.root = inflate;
        View findViewById2 = inflate.findViewById(R.id.d_);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameView = (TextView) findViewById2;
        // Null or empty display text hides the name and its companion view, so no empty label is
        // left on the card.
        if (StringUtils.toDisplayText(contactItem.info.getNames()) == null || StringUtils.toDisplayText(contactItem.info.getNames()).length() == 0) {
            this.nameView.setVisibility(View.GONE);
            View view = this.root;
            if (view != null) {
                view.findViewById(R.id.ii).setVisibility(View.GONE);
            } else {
                // root was assigned just above from a value already checked non-null. The throwing
                // else branches in this method follow that same check pattern.
                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                throw null;
            }
        } else {
            this.nameView.setText(StringUtils.toDisplayText(contactItem.info.getNames()));
        }
        View view2 = this.root;
        if (view2 != null) {
            View findViewById3 = view2.findViewById(R.id.da);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.phoneView = (TextView) findViewById3;
            View view3 = this.root;
            if (view3 != null) {
                // The button is looked up before the emptiness test so that it can either be
                // hidden or given a handler.
                View phoneAction = view3.findViewById(R.id.cb);
                Intrinsics.checkNotNullExpressionValue(phoneAction, "findViewById(...)");
                // With no phone number, the text, two companion views and the dial button are all
                // hidden, so no dial button remains without a number.
                if (StringUtils.toDisplayText(contactItem.info.getPhoneNumbers()) == null || StringUtils.toDisplayText(contactItem.info.getPhoneNumbers()).length() == 0) {
                    this.phoneView.setVisibility(View.GONE);
                    View view4 = this.root;
                    if (view4 != null) {
                        view4.findViewById(R.id.jc).setVisibility(View.GONE);
                        View view5 = this.root;
                        if (view5 != null) {
                            view5.findViewById(R.id.cc).setVisibility(View.GONE);
                            phoneAction.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                        throw null;
                    }
                } else {
                    this.phoneView.setText(StringUtils.toDisplayText(contactItem.info.getPhoneNumbers()));
                    // Index 0 makes the listener open the dialer with this contact's numbers.
                    phoneAction.setOnClickListener(new ContactActionListener(this, 0));
                }
                View view6 = this.root;
                if (view6 != null) {
                    View findViewById5 = view6.findViewById(R.id.d8);
                    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
                    this.emailView = (TextView) findViewById5;
                    View view7 = this.root;
                    if (view7 != null) {
                        View emailAction = view7.findViewById(R.id.kw);
                        Intrinsics.checkNotNullExpressionValue(emailAction, "findViewById(...)");
                        // Same pattern as the phone row: empty e-mail text hides the row's views
                        // and the e-mail button.
                        if (StringUtils.toDisplayText(contactItem.info.getEmails()) == null || StringUtils.toDisplayText(contactItem.info.getEmails()).length() == 0) {
                            this.emailView.setVisibility(View.GONE);
                            View view8 = this.root;
                            if (view8 != null) {
                                view8.findViewById(R.id.er).setVisibility(View.GONE);
                                View view9 = this.root;
                                if (view9 != null) {
                                    view9.findViewById(R.id.kx).setVisibility(View.GONE);
                                    emailAction.setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                                throw null;
                            }
                        } else {
                            this.emailView.setText(StringUtils.toDisplayText(contactItem.info.getEmails()));
                            // Index 1 makes the listener start an e-mail to this contact's
                            // addresses.
                            emailAction.setOnClickListener(new ContactActionListener(this, 1));
                        }
                        View view10 = this.root;
                        if (view10 != null) {
                            View findViewById7 = view10.findViewById(R.id.d7);
                            Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
                            this.birthdayView = (TextView) findViewById7;
                            // Birthday has no button; when it is null or empty only the text and
                            // one companion view are hidden.
                            String birthday = contactItem.info.getBirthday();
                            if (birthday == null || birthday.length() == 0) {
                                this.birthdayView.setVisibility(View.GONE);
                                View view11 = this.root;
                                if (view11 != null) {
                                    view11.findViewById(R.id.by).setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                                    throw null;
                                }
                            } else {
                                this.birthdayView.setText(contactItem.info.getBirthday());
                            }
                            View view12 = this.root;
                            if (view12 != null) {
                                View findViewById8 = view12.findViewById(R.id.d6);
                                Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
                                this.addressView = (TextView) findViewById8;
                                // Addresses are flattened with toDisplayText, the same way phone
                                // numbers and e-mails are.
                                if (StringUtils.toDisplayText(contactItem.info.getAddresses()) == null || StringUtils.toDisplayText(contactItem.info.getAddresses()).length() == 0) {
                                    this.addressView.setVisibility(View.GONE);
                                    View view13 = this.root;
                                    if (view13 != null) {
                                        view13.findViewById(R.id.ba).setVisibility(View.GONE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                                        throw null;
                                    }
                                } else {
                                    TextView textView = this.addressView;
                                    String address = StringUtils.toDisplayText(contactItem.info.getAddresses());
                                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                                    // Newlines become spaces so a multi-line address reads on one
                                    // line. For example, "1 Main St\nSpringfield" shows as "1 Main
                                    // St Springfield".
                                    textView.setText(address.replace("\n", " "));
                                }
                                View view14 = this.root;
                                if (view14 != null) {
                                    View findViewById9 = view14.findViewById(R.id.d9);
                                    Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
                                    this.instantMessengerView = (TextView) findViewById9;
                                    // The messenger value is read once and reused for both the
                                    // test and the text.
                                    String instantMessenger = contactItem.info.getInstantMessenger();
                                    if (instantMessenger == null || instantMessenger.length() == 0) {
                                        this.instantMessengerView.setVisibility(View.GONE);
                                        View view15 = this.root;
                                        if (view15 != null) {
                                            view15.findViewById(R.id.gy).setVisibility(View.GONE);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                                            throw null;
                                        }
                                    } else {
                                        this.instantMessengerView.setText(instantMessenger);
                                    }
                                    View view16 = this.root;
                                    if (view16 != null) {
                                        // The add-contact button is wired no matter which fields
                                        // are empty. Index 2 falls into the listener's default
                                        // branch and opens the insert screen.
                                        View addContactAction = view16.findViewById(R.id.b_);
                                        Intrinsics.checkNotNullExpressionValue(addContactAction, "findViewById(...)");
                                        addContactAction.setOnClickListener(new ContactActionListener(this, 2));
                                        // Normal exit. The throws that follow are the else paths
                                        // of the nested root checks.
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mRoot");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mRoot");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRoot");
        throw null;
    }
}
