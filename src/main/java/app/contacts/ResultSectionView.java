/*
 * Shows one section of a scanned-result screen for one of seven item kinds, chosen by the
 * constructor used. Each constructor stores a type tag from 0 to 6 together with the item, and
 * every later switch branches on that tag. reset finds the kind's ViewStub in parentView and
 * inflates it. It then fills the text views from the item, hides rows whose value is null or
 * empty, and wires buttons to per-kind listeners that receive this view. getName builds the same
 * item values into one labelled string.
 */
package app.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import analytics.Analytics;
import app.barcode.StringUtils;
import app.barcode.items.EventItem;
import app.barcode.items.FirstValueItem;
import app.barcode.items.GeoItem;
import app.barcode.items.LocationItem;
import app.barcode.items.MultiTextItem;
import app.barcode.items.WebLinkItem;
import core.ContentPresenter;

import com.lorlavik.smart.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class ResultSectionView extends ContentPresenter {

    /**
     * Set only by the constructor: 0 MultiTextItem, 1 LocationItem, 2 EventItem, 3 FirstValueItem,
     * 4 GeoItem, 5 plain StringUtils, 6 WebLinkItem; every switch treats any value outside 0 to 5
     * as the web-link case.
     */
    public final int type;
    public final Context context;
    /**
     * Held as the common StringUtils type and cast back in each branch; those casts hold only
     * because each constructor pairs its tag with the matching item kind.
     */
    public final StringUtils data;
    /**
     * Container that reset searches for the section's ViewStub; each tag uses a different stub id.
     */
    public final View parentView;

    public ResultSectionView(Context mContext, MultiTextItem data, View parentView) {
        type = 0;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    /**
     * Root of the inflated layout, set by reset; every later child lookup in reset goes through
     * it.
     */
    public View mRoot;

    /**
     * Backing field for getViewStub and setViewStub; it stays null until reset stores the stub.
     */
    public ViewStub mViewStub;

    @Override
    public final String getName() {
        String result = "";
        switch (type) {
            case 0: {
                // Tag 0: the c1 label and the joined values always appear, and the subject and
                // body lines are added on their own lines only when non-empty.
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.c1)).append(((MultiTextItem) data).joinValues());
                String phonetic = ((MultiTextItem) data).info.getSubject();
                if (phonetic != null && !phonetic.isEmpty()) {
                    sb.append("\n").append(context.getString(R.string.c2)).append(((MultiTextItem) data).info.getSubject());
                }
                String pronunciation = ((MultiTextItem) data).info.getBody();
                if (pronunciation != null && !pronunciation.isEmpty()) {
                    sb.append("\n").append(context.getString(R.string.gy)).append(((MultiTextItem) data).info.getBody());
                }
                String name = sb.toString();
                Intrinsics.checkNotNullExpressionValue(name, "toString(...)");
                return name;
            }
            case 1: {
                String name = ((LocationItem) data).info.getISBN();
                return context.getString(R.string.hr) + name;
            }
            case 2: {
                // Tag 2 returns the product id with no label; checkNotNullExpressionValue throws
                // if it is null.
                String name = ((EventItem) data).info.getProductID();
                Intrinsics.checkNotNullExpressionValue(name, "getDisplayContent(...)");
                return name;
            }
            case 3: {
                // Tag 3 traced: firstValue "A" and body "B" give the k1 label + "A", a newline,
                // then the gy label + "B". Empty firstValue with body "B" gives only the gy line
                // with no leading newline, because the newline is added only when result is
                // non-empty. Both empty return "".
                String firstValue = ((FirstValueItem) data).firstValue();
                if (firstValue != null && !firstValue.isEmpty()) {
                    result = "" + context.getString(R.string.k1) + ((FirstValueItem) data).firstValue();
                }
                String pronunciation = ((FirstValueItem) data).info.getBody();
                if (pronunciation == null || pronunciation.isEmpty()) {
                    return result;
                }
                if (result.length() > 0) {
                    result = result.concat("\n");
                }
                result = result + context.getString(R.string.gy) + ((FirstValueItem) data).info.getBody();
                return result;
            }
            case 4: {
                // Tag 4 yields the k1 label plus the number, or the empty result when the number
                // is null or empty.
                String name = ((GeoItem) data).info.getNumber();
                return name != null && !name.isEmpty() ? "" + context.getString(R.string.k1) + ((GeoItem) data).info.getNumber() : result;
            }
            case 5: {
                String name = data.getValue();
                Intrinsics.checkNotNullExpressionValue(name, "getDisplayContent(...)");
                return name;
            }
            default: {
                // Any other tag, which in practice is 6, returns the item's URL without a label.
                String url = ((WebLinkItem) data).getUrl();
                Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
                return url;
            }
        }
    }

    @Override
    public final void reset() {
        switch (type) {
            case 0: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.er);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                // The stub must be stored first, because getViewStub on the next line throws while
                // mViewStub is still null.
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                // mRoot is assigned from the inflate result before the child lookups below that go
                // through it.
                mRoot = inflated;
                View nameView = inflated.findViewById(R.id.eu);
                Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
                TextView nameText = (TextView) nameView;
                nameText.setText(((MultiTextItem) data).joinValues());
                View phoneticView = mRoot.findViewById(R.id.ev);
                Intrinsics.checkNotNullExpressionValue(phoneticView, "findViewById(...)");
                TextView phoneticText = (TextView) phoneticView;
                String phonetic = ((MultiTextItem) data).info.getSubject();
                // An absent subject hides both its text view and the companion view lz, so no
                // empty row remains; the body uses the same pattern with view c0.
                if (phonetic != null && !phonetic.isEmpty()) {
                    phoneticText.setText(((MultiTextItem) data).info.getSubject());
                } else {
                    phoneticText.setVisibility(View.GONE);
                    mRoot.findViewById(R.id.lz).setVisibility(View.GONE);
                }
                View pronunciationView = mRoot.findViewById(R.id.es);
                Intrinsics.checkNotNullExpressionValue(pronunciationView, "findViewById(...)");
                TextView pronunciationText = (TextView) pronunciationView;
                String pronunciation = ((MultiTextItem) data).info.getBody();
                if (pronunciation != null && !pronunciation.isEmpty()) {
                    pronunciationText.setText(((MultiTextItem) data).info.getBody());
                } else {
                    pronunciationText.setVisibility(View.GONE);
                    mRoot.findViewById(R.id.c0).setVisibility(View.GONE);
                }
                // Both buttons get a ContactShareListener bound to this view; the second argument
                // selects the action, 0 for button dg and 1 for kw.
                mRoot.findViewById(R.id.dg).setOnClickListener(new ContactShareListener(this, 0));
                mRoot.findViewById(R.id.kw).setOnClickListener(new ContactShareListener(this, 1));
                return;
            }
            case 1: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.th);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                mRoot = inflated;
                View nameView = mRoot.findViewById(R.id.tj);
                Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
                ((TextView) nameView).setText(((LocationItem) data).info.getISBN());
                View firstButton = mRoot.findViewById(R.id.dg);
                Intrinsics.checkNotNullExpressionValue(firstButton, "findViewById(...)");
                // In every branch button dg gets mode 0 of that kind's listener; here vg and vf
                // get modes 1 and 2.
                firstButton.setOnClickListener(new IsbnActionListener(this, 0));
                mRoot.findViewById(R.id.vg).setOnClickListener(new IsbnActionListener(this, 1));
                mRoot.findViewById(R.id.vf).setOnClickListener(new IsbnActionListener(this, 2));
                return;
            }
            case 2: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.v5);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                mRoot = inflated;
                View nameView = mRoot.findViewById(R.id.v4);
                Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
                ((TextView) nameView).setText(((EventItem) data).info.getProductID());
                View firstButton = mRoot.findViewById(R.id.dg);
                Intrinsics.checkNotNullExpressionValue(firstButton, "findViewById(...)");
                // Uses the same dg, vg and vf button ids as tag 1, but wires them to
                // ProductActionListener.
                firstButton.setOnClickListener(new ProductActionListener(this, 0));
                mRoot.findViewById(R.id.vg).setOnClickListener(new ProductActionListener(this, 1));
                mRoot.findViewById(R.id.vf).setOnClickListener(new ProductActionListener(this, 2));
                return;
            }
            case 3: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.vs);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                mRoot = inflated;
                // Tags 3 and 4 inflate different stubs (vs and wb) but share the ids w_ and w7 for
                // their first row.
                View firstView = inflated.findViewById(R.id.w_);
                Intrinsics.checkNotNullExpressionValue(firstView, "findViewById(...)");
                TextView firstText = (TextView) firstView;
                String firstValue = ((FirstValueItem) data).firstValue();
                if (firstValue != null && !firstValue.isEmpty()) {
                    firstText.setText(((FirstValueItem) data).firstValue());
                } else {
                    firstText.setVisibility(View.GONE);
                    mRoot.findViewById(R.id.w7).setVisibility(View.GONE);
                }
                View secondView = mRoot.findViewById(R.id.rm);
                Intrinsics.checkNotNullExpressionValue(secondView, "findViewById(...)");
                TextView secondText = (TextView) secondView;
                String pronunciation = ((FirstValueItem) data).info.getBody();
                // The body row and its companion dc are hidden when the body is null or empty,
                // matching the first-value row above.
                if (pronunciation != null && !pronunciation.isEmpty()) {
                    secondText.setText(((FirstValueItem) data).info.getBody());
                } else {
                    secondText.setVisibility(View.GONE);
                    mRoot.findViewById(R.id.dc).setVisibility(View.GONE);
                }
                View firstButton = mRoot.findViewById(R.id.dg);
                Intrinsics.checkNotNullExpressionValue(firstButton, "findViewById(...)");
                // Tag 3 has two buttons: dg gets mode 0 and vk gets mode 1.
                firstButton.setOnClickListener(new SmsActionListener(this, 0));
                mRoot.findViewById(R.id.vk).setOnClickListener(new SmsActionListener(this, 1));
                return;
            }
            case 4: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.wb);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                mRoot = inflated;
                View addressView = inflated.findViewById(R.id.w_);
                Intrinsics.checkNotNullExpressionValue(addressView, "findViewById(...)");
                TextView addressText = (TextView) addressView;
                String addr = ((GeoItem) data).info.getNumber();
                if (addr != null && !addr.isEmpty()) {
                    addressText.setText(((GeoItem) data).info.getNumber());
                } else {
                    addressText.setVisibility(View.GONE);
                    mRoot.findViewById(R.id.w7).setVisibility(View.GONE);
                }
                View firstButton = mRoot.findViewById(R.id.dg);
                Intrinsics.checkNotNullExpressionValue(firstButton, "findViewById(...)");
                // Tag 4 wires dg, b_ and cb to PhoneActionListener modes 0, 1 and 2.
                firstButton.setOnClickListener(new PhoneActionListener(this, 0));
                mRoot.findViewById(R.id.b_).setOnClickListener(new PhoneActionListener(this, 1));
                mRoot.findViewById(R.id.cb).setOnClickListener(new PhoneActionListener(this, 2));
                return;
            }
            case 5: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.mk);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                mRoot = inflated;
                View contentView = inflated.findViewById(R.id.mk);
                Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(...)");
                ((TextView) contentView).setText(data.getValue());
                View firstButton = mRoot.findViewById(R.id.dg);
                Intrinsics.checkNotNullExpressionValue(firstButton, "findViewById(...)");
                firstButton.setOnClickListener(new GenericActionListener(this, 0));
                return;
            }
            default: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.nv);
                Intrinsics.checkNotNullExpressionValue(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
                mRoot = inflated;
                View titleView = inflated.findViewById(R.id.nx);
                Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
                TextView titleText = (TextView) titleView;
                String title = ((WebLinkItem) data).info.getTitle();
                // A null or empty title hides the title view and its companion n4, while the URL
                // row below is always shown.
                if (title != null && !title.isEmpty()) {
                    titleText.setText(((WebLinkItem) data).info.getTitle());
                } else {
                    titleText.setVisibility(View.GONE);
                    mRoot.findViewById(R.id.n4).setVisibility(View.GONE);
                }
                // URI field
                View uriView = mRoot.findViewById(R.id.nw);
                Intrinsics.checkNotNullExpressionValue(uriView, "findViewById(...)");
                ((TextView) uriView).setText(((WebLinkItem) data).getUrl());
                View firstButton = mRoot.findViewById(R.id.dg);
                Intrinsics.checkNotNullExpressionValue(firstButton, "findViewById(...)");
                firstButton.setOnClickListener(new UriActionListener(this, 0));
                View secondButton = mRoot.findViewById(R.id.iy);
                Intrinsics.checkNotNullExpressionValue(secondButton, "findViewById(...)");
                secondButton.setOnClickListener(new UriActionListener(this, 1));
                // Analytics
                String siteName = ((WebLinkItem) data).getLabel(context);
                Analytics.logEvent(Intrinsics.areEqual(siteName, context.getString(R.string.hd))
                                 ? "BarcodeUriFacebook"
                                 : Intrinsics.areEqual(siteName, context.getString(R.string.k7))
                                 ? "BarcodeUriTwitter"
                                 : Intrinsics.areEqual(siteName, context.getString(R.string.hq))
                                 ? "BarcodeUriInstagram"
                                 : Intrinsics.areEqual(siteName, context.getString(R.string.kg))
                                 ? "BarcodeUriWhatsapp"
                                 : Intrinsics.areEqual(siteName, context.getString(R.string.ki))
                                 ? "BarcodeUriYoutube"
                                 : "BarcodeUriWebPage");
                return;
            }
        }
    }

    /**
     * The remaining constructors differ only in item type and stored tag; checkNotNullParameter
     * rejects a null context, while data and parentView are not checked.
     */
    public ResultSectionView(Context mContext, LocationItem data, View parentView) {
        type = 1;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, EventItem data, View parentView) {
        type = 2;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, FirstValueItem data, View parentView) {
        type = 3;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, GeoItem data, View parentView) {
        type = 4;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, StringUtils data, View parentView) {
        type = 5;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, WebLinkItem data, View parentView) {
        type = 6;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    /**
     * Every tag behaves the same way: it returns mViewStub when set, and otherwise throws an
     * UninitializedPropertyAccessException naming mViewStub. The throw null lines are never
     * reached because that helper always throws.
     */
    public final ViewStub getViewStub() {
        switch (type) {
            case 0: {
                ViewStub viewStub = mViewStub;
                if (viewStub != null) {
                    return viewStub;
                }
            } break;
            case 1: {
                ViewStub viewStub = mViewStub;
                if (viewStub != null) {
                    return viewStub;
                }
            } break;
            case 2: {
                ViewStub viewStub = mViewStub;
                if (viewStub != null) {
                    return viewStub;
                }
            } break;
            case 3: {
                ViewStub viewStub = mViewStub;
                if (viewStub != null) {
                    return viewStub;
                }
            } break;
            case 4: {
                ViewStub viewStub = mViewStub;
                if (viewStub != null) {
                    return viewStub;
                }
            } break;
            case 5: {
                ViewStub viewStub = mViewStub;
                if (viewStub != null) {
                    return viewStub;
                }
            } break;
            default: {
                ViewStub viewStub = mViewStub;
                if (viewStub != null) {
                    return viewStub;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mViewStub");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewStub");
        throw null;
    }

    /**
     * Every tag assigns the same field, so the switch does not change the outcome; reset calls
     * this before getViewStub.
     */
    public final void setViewStub(ViewStub viewStub) {
        switch (type) {
            case 0:
                mViewStub = viewStub;
                break;
            case 1:
                mViewStub = viewStub;
                break;
            case 2:
                mViewStub = viewStub;
                break;
            case 3:
                mViewStub = viewStub;
                break;
            case 4:
                mViewStub = viewStub;
                break;
            case 5:
                mViewStub = viewStub;
                break;
            default:
                mViewStub = viewStub;
                break;
        }
    }

}
