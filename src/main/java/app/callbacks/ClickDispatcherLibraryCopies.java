/*
 * Only library internals cut out of ClickDispatcher: appcompat, material (TextInputLayout end icon) and country code picker click kinds that nothing constructs, kept aside as they were: fragments, not a class.
 * The app's own lines that mends replaced are not here. Nothing in the app reaches these; this file stays out of the build (pom excludes, README).
 */
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import dialogs.ConfirmDialog;
import endicon.ClearTextHandler;
import endicon.DropdownHandler;
import endicon.EndIconHandler;
import endicon.PasswordToggleHandler;

import icons.IconStateHelper;

import inputs.ClearableInput;

import menu.MenuEntry;

import navigation.NavItemView;
import navigation.NavMenuView;

import widget.ExpandedItemPresenter;
        // Every kind above 9 or below 0 falls to the default branch, which treats target as a
        // CountryCodePicker.
            // dialog button: send message 1 with the dialog to the handler
            case 0: {
                // Message 1 is sent to the host's handler with the dialog as its object; the click
                // does nothing else here.
                final ActionDialogHost host = (ActionDialogHost) this.target;
                final Button button = host.button;
                // obtainMessage sets what to 1 and obj to host.dialog, and sendToTarget queues the
                // message on host.handler. The handler therefore runs it later on its own looper,
                // not inside this click.
                host.handler.obtainMessage(1, host.dialog).sendToTarget();
                return;
            }

            // toolbar collapse button: collapse the expanded action view
            case 1: {
                // target must be a Toolbar here. Its t0 field is read as is, with no check beyond
                // the null tests below.
                final Toolbar host = (Toolbar) this.target;
                // Both links may be null: with no expanded presenter or no expanded item, the
                // click does nothing.
                final ExpandedItemPresenter expanded = host.t0;
                MenuEntry item = null;
                if (expanded != null) {
                    item = expanded.expandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return;
            }

            // dialog: cancel if cancelable and closing on outside touch is enabled
            case 3: {
                final ConfirmDialog host = (ConfirmDialog) this.target;
                // cancelable is tested before isShowing. The theme attribute is loaded only for a
                // cancelable dialog that is showing, so a dialog that is never cancelable never
                // reads it.
                if (host.cancelable && host.isShowing()) {
                    if (!host.attrLoaded) {
                        // The theme attribute is read once per dialog and cached through
                        // attrLoaded. It defaults to true when the theme leaves it unset, and the
                        // TypedArray is recycled right after.
                        TypedArray a = host.getContext()
                                .obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
                        // Index 0 is used because exactly one attribute was requested.
                        host.canceledOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        // Once attrLoaded is true, canceledOnTouchOutside is used as stored. A
                        // value assigned to it after the first read therefore takes the place of
                        // the theme's.
                        host.attrLoaded = true;
                    }
                    // The dialog cancels only when it is cancelable, showing, and closing on
                    // outside touch is enabled; otherwise the click is ignored.
                    if (host.canceledOnTouchOutside) {
                        host.cancel();
                    }
                }
                return;
            }

            // date picker toggle: switch between modes 1 and 2
            case 4: {
                final com.google.android.material.datepicker.k_2 picker = (com.google.android.material.datepicker.k_2) this.target;
                // B0 is read once per click. For example, B0 2 calls U(1), B0 1 calls U(2), and B0
                // 0 does nothing.
                final int mode = picker.B0;
                // Only modes 1 and 2 toggle; any other value leaves the picker untouched.
                if (mode == 2) {
                    picker.U(1);
                } else if (mode == 1) {
                    picker.U(2);
                }
                return;
            }

            // navigation item: perform the menu action, else check the item
            case 5: {
                // The clicked view must be a NavItemView. The item is checked only when the menu
                // reports that it performed no action for it.
                final MenuEntry item = ((NavItemView) view).getItemData();
                // target must be the NavMenuView; its menu performs the action and is given its
                // menuPresenter.
                final NavMenuView menuView = (NavMenuView) this.target;
                // The return value alone decides the outcome. When it is true, the menu acted and
                // the item's checked state is left as it was.
                if (!menuView.menu.performItemAction(item, menuView.menuPresenter, 0)) {
                    item.setChecked(true);
                }
                return;
            }

            // clear-text end icon: clear input text
            case 6: {
                // The variable is typed as EndIconHandler but the cast is to ClearTextHandler, so
                // target must be a ClearTextHandler.
                final EndIconHandler host = (ClearTextHandler) this.target;
                // The Editable can be null; then nothing is cleared, but the icon state is still
                // refreshed.
                final Editable text = host.textInputLayout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                final TextInputLayout layout = host.textInputLayout;
                // refreshIconState receives the layout with its I0 and K0 fields, the same call
                // the password case makes after changing the display.
                IconStateHelper.refreshIconState(layout, layout.I0, layout.K0);
                return;
            }

            // dropdown end icon
            case 7: {
                final DropdownHandler host = (DropdownHandler) this.target;
                // The work is delegated to toggleDropdown. The EditText is cast to
                // AutoCompleteTextView, so a dropdown layout must hold one.
                DropdownHandler.toggleDropdown(host, (AutoCompleteTextView) host.textInputLayout.getEditText());
                return;
            }

            // password end icon: toggle password visibility, keeping the cursor
            case 8: {
                final PasswordToggleHandler host = (PasswordToggleHandler) this.target;
                final EditText editText = host.textInputLayout.getEditText();
                if (editText != null) {
                    // getSelectionEnd() returns -1 when there is no selection. The value is read
                    // before the transformation changes and restored afterwards so the cursor
                    // stays put.
                    final int selectionEnd = editText.getSelectionEnd();
                    // Hidden text is shown by removing the transformation; visible text is masked
                    // again.
                    if (PasswordToggleHandler.isPasswordHidden(host)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // The check keeps setSelection from receiving -1 when there was no selection.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    final TextInputLayout layout = host.textInputLayout;
                    // The refresh sits inside the null check, so with no EditText the click
                    // changes nothing.
                    IconStateHelper.refreshIconState(layout, layout.I0, layout.K0);
                }
                return;
            }

            // clear the input
            case 9: {
                final ClearableInput host = (ClearableInput) this.target;
                // An empty string is set rather than null, and nothing else about the input is
                // reset.
                host.input.setText("");
                return;
            }

            // country code picker click
            default: {
                // Kind 2 has no case of its own either, so it also lands here and must carry a
                // CountryCodePicker target.
                final CountryCodePicker host = (CountryCodePicker) this.target;
                final int pickerState = CountryCodePicker.h1;
                // Nothing happens unless L0 is set. Then e gets the selected name code when r0 is
                // set, or null otherwise.
                if (host.L0) {
                    if (host.r0) {
                        host.e(host.getSelectedCountryNameCode());
                    } else {
                        host.e(null);
                    }
                }
                return;
            }
