package app.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.analytics.Analytics;
import app.barcode.StringUtils;
import app.barcode.items.EventItem;
import app.barcode.items.FirstValueItem;
import app.barcode.items.GeoItem;
import app.barcode.items.LocationItem;
import app.barcode.items.MultiTextItem;
import app.barcode.items.WebLinkItem;
import app.callbacks.LabelFormatter;
import app.helpers.AppUtils;
import app.util.WorkStateUtils;

import com.lorlavik.smart.qrcode.R;

import qd.f_2;

/**
 * One view class for seven kinds of scan result. The constructor overload sets type, and type
 * picks the layout stub, the labels and the listeners in every switch below.
 */
public final class ResultSectionView extends AppUtils {

    /**
     * Fixed at construction, from 0 to 6. Every value above 5 takes the default branches, which
     * treat data as a WebLinkItem.
     */
    public final int type;
    public final Context context;
    /**
     * Held as the common base type and cast back in getName and reset. Each cast is only valid for
     * the item kind that the type's constructor accepted.
     */
    public final StringUtils data;
    public final View parentView;

    /**
     * Type 0: a MultiTextItem with optional phonetic and pronunciation lines.
     */
    public ResultSectionView(Context mContext, MultiTextItem data, View parentView) {
        type = 0;
        f_2.j(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    /**
     * Null until reset inflates the stub. Every lookup below goes through it.
     */
    public View mRoot;

    public ViewStub mViewStub;

    /**
     * Text for the whole section, which ResultClickListener copies to the clipboard. Optional
     * parts are left out when null or empty, so no label appears without a value.
     */
    @Override
    public final String getName() {
        String result = "";
        switch (type) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.c1)).append(((MultiTextItem) data).joinValues());
                String phonetic = ((MultiTextItem) data).info.phonetic;
                // Phonetic and pronunciation each go on their own line after the main value, and
                // only when present.
                if (phonetic != null && !phonetic.isEmpty()) {
                    sb.append("\n").append(context.getString(R.string.c2)).append(((MultiTextItem) data).info.phonetic);
                }
                String pronunciation = ((MultiTextItem) data).info.pronunciation;
                if (pronunciation != null && !pronunciation.isEmpty()) {
                    sb.append("\n").append(context.getString(R.string.gy)).append(((MultiTextItem) data).info.pronunciation);
                }
                String name = sb.toString();
                f_2.i(name, "toString(...)");
                return name;
            }
            case 1: {
                String name = ((LocationItem) data).info.name;
                return LabelFormatter.concatPair(context.getString(R.string.hr), name);
            }
            case 2: {
                String name = ((EventItem) data).info.name;
                f_2.i(name, "getDisplayContent(...)");
                return name;
            }
            case 3: {
                String firstValue = ((FirstValueItem) data).firstValue();
                // Both parts are optional, so with neither present this returns an empty string.
                if (firstValue != null && !firstValue.isEmpty()) {
                    result = LabelFormatter.concatTriple("", context.getString(R.string.k1), ((FirstValueItem) data).firstValue());
                }
                String pronunciation = ((FirstValueItem) data).info.pronunciation;
                if (pronunciation == null || pronunciation.isEmpty()) {
                    return result;
                }
                // The newline goes in only between two parts, so a lone pronunciation has no blank
                // first line.
                if (result.length() > 0) {
                    result = result.concat("\n");
                }
                result = WorkStateUtils.append(result, context.getString(R.string.gy), ((FirstValueItem) data).info.pronunciation);
                return result;
            }
            case 4: {
                String name = ((GeoItem) data).info.address;
                // An empty or null address gives an empty string, not a label with nothing after
                // it.
                return name != null && !name.isEmpty() ? LabelFormatter.concatTriple("", context.getString(R.string.k1), ((GeoItem) data).info.address) : result;
            }
            case 5: {
                String name = data.getDisplayContent();
                f_2.i(name, "getDisplayContent(...)");
                return name;
            }
            // Type 6, the WebLinkItem constructor.
            default: {
                String url = ((WebLinkItem) data).getURI();
                f_2.i(url, "getURI(...)");
                return url;
            }
        }
    }

    /**
     * Inflates this type's ViewStub into parentView and fills it in. A ViewStub is replaced by its
     * layout on inflation, so a second call on the same parent finds no stub.
     */
    @Override
    public final void reset() {
        switch (type) {
            case 0: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.er);
                f_2.i(stub, "findViewById(...)");
                // Must be stored before the next line, because getViewStub throws while no stub
                // has been set.
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                f_2.i(inflated, "inflate(...)");
                mRoot = inflated;
                View nameView = inflated.findViewById(R.id.eu);
                f_2.i(nameView, "findViewById(...)");
                TextView nameText = (TextView) nameView;
                nameText.setText(((MultiTextItem) data).joinValues());
                View phoneticView = mRoot.findViewById(R.id.ev);
                f_2.i(phoneticView, "findViewById(...)");
                TextView phoneticText = (TextView) phoneticView;
                String phonetic = ((MultiTextItem) data).info.phonetic;
                if (phonetic != null && !phonetic.isEmpty()) {
                    phoneticText.setText(((MultiTextItem) data).info.phonetic);
                } else {
                    // GONE hides the empty value and also its label view, so the row takes no
                    // space.
                    phoneticText.setVisibility(8);
                    mRoot.findViewById(R.id.lz).setVisibility(8);
                }
                View pronunciationView = mRoot.findViewById(R.id.es);
                f_2.i(pronunciationView, "findViewById(...)");
                TextView pronunciationText = (TextView) pronunciationView;
                String pronunciation = ((MultiTextItem) data).info.pronunciation;
                if (pronunciation != null && !pronunciation.isEmpty()) {
                    pronunciationText.setText(((MultiTextItem) data).info.pronunciation);
                } else {
                    pronunciationText.setVisibility(8);
                    mRoot.findViewById(R.id.c0).setVisibility(8);
                }
                // The int picks the action inside each listener. The same dg id takes index 0 in
                // every layout.
                mRoot.findViewById(R.id.dg).setOnClickListener(new ContactShareListener(this, 0));
                mRoot.findViewById(R.id.kw).setOnClickListener(new ContactShareListener(this, 1));
                return;
            }
            case 1: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.th);
                f_2.i(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                f_2.i(inflated, "inflate(...)");
                mRoot = inflated;
                View nameView = mRoot.findViewById(R.id.tj);
                f_2.i(nameView, "findViewById(...)");
                ((TextView) nameView).setText(((LocationItem) data).info.name);
                View firstButton = mRoot.findViewById(R.id.dg);
                f_2.i(firstButton, "findViewById(...)");
                firstButton.setOnClickListener(new IsbnActionListener(this, 0));
                mRoot.findViewById(R.id.vg).setOnClickListener(new IsbnActionListener(this, 1));
                mRoot.findViewById(R.id.vf).setOnClickListener(new IsbnActionListener(this, 2));
                return;
            }
            case 2: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.v5);
                f_2.i(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                f_2.i(inflated, "inflate(...)");
                mRoot = inflated;
                View nameView = mRoot.findViewById(R.id.v4);
                f_2.i(nameView, "findViewById(...)");
                ((TextView) nameView).setText(((EventItem) data).info.name);
                View firstButton = mRoot.findViewById(R.id.dg);
                f_2.i(firstButton, "findViewById(...)");
                firstButton.setOnClickListener(new ProductActionListener(this, 0));
                mRoot.findViewById(R.id.vg).setOnClickListener(new ProductActionListener(this, 1));
                mRoot.findViewById(R.id.vf).setOnClickListener(new ProductActionListener(this, 2));
                return;
            }
            case 3: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.vs);
                f_2.i(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                f_2.i(inflated, "inflate(...)");
                mRoot = inflated;
                View firstView = inflated.findViewById(R.id.w_);
                f_2.i(firstView, "findViewById(...)");
                TextView firstText = (TextView) firstView;
                String firstValue = ((FirstValueItem) data).firstValue();
                if (firstValue != null && !firstValue.isEmpty()) {
                    firstText.setText(((FirstValueItem) data).firstValue());
                } else {
                    firstText.setVisibility(8);
                    mRoot.findViewById(R.id.w7).setVisibility(8);
                }
                View secondView = mRoot.findViewById(R.id.rm);
                f_2.i(secondView, "findViewById(...)");
                TextView secondText = (TextView) secondView;
                String pronunciation = ((FirstValueItem) data).info.pronunciation;
                if (pronunciation != null && !pronunciation.isEmpty()) {
                    secondText.setText(((FirstValueItem) data).info.pronunciation);
                } else {
                    secondText.setVisibility(8);
                    mRoot.findViewById(R.id.dc).setVisibility(8);
                }
                View firstButton = mRoot.findViewById(R.id.dg);
                f_2.i(firstButton, "findViewById(...)");
                firstButton.setOnClickListener(new SmsActionListener(this, 0));
                mRoot.findViewById(R.id.vk).setOnClickListener(new SmsActionListener(this, 1));
                return;
            }
            case 4: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.wb);
                f_2.i(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                f_2.i(inflated, "inflate(...)");
                mRoot = inflated;
                View addressView = inflated.findViewById(R.id.w_);
                f_2.i(addressView, "findViewById(...)");
                TextView addressText = (TextView) addressView;
                String addr = ((GeoItem) data).info.address;
                if (addr != null && !addr.isEmpty()) {
                    addressText.setText(((GeoItem) data).info.address);
                } else {
                    addressText.setVisibility(8);
                    mRoot.findViewById(R.id.w7).setVisibility(8);
                }
                View firstButton = mRoot.findViewById(R.id.dg);
                f_2.i(firstButton, "findViewById(...)");
                firstButton.setOnClickListener(new ContactActionListener2(this, 0));
                mRoot.findViewById(R.id.b_).setOnClickListener(new ContactActionListener2(this, 1));
                mRoot.findViewById(R.id.cb).setOnClickListener(new ContactActionListener2(this, 2));
                return;
            }
            case 5: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.mk);
                f_2.i(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                f_2.i(inflated, "inflate(...)");
                mRoot = inflated;
                // The stub and the text view share the mk id. Because the lookup runs on the
                // inflated root, it finds the text view.
                View contentView = inflated.findViewById(R.id.mk);
                f_2.i(contentView, "findViewById(...)");
                ((TextView) contentView).setText(data.getDisplayContent());
                View firstButton = mRoot.findViewById(R.id.dg);
                f_2.i(firstButton, "findViewById(...)");
                firstButton.setOnClickListener(new GenericActionListener(this, 0));
                return;
            }
            default: {
                // Find view stub and inflate it
                View stub = parentView.findViewById(R.id.nv);
                f_2.i(stub, "findViewById(...)");
                setViewStub((ViewStub) stub);
                View inflated = getViewStub().inflate();
                f_2.i(inflated, "inflate(...)");
                mRoot = inflated;
                View titleView = inflated.findViewById(R.id.nx);
                f_2.i(titleView, "findViewById(...)");
                TextView titleText = (TextView) titleView;
                String title = ((WebLinkItem) data).info.title;
                if (title != null && !title.isEmpty()) {
                    titleText.setText(((WebLinkItem) data).info.title);
                } else {
                    titleText.setVisibility(8);
                    mRoot.findViewById(R.id.n4).setVisibility(8);
                }
                // URI field
                View uriView = mRoot.findViewById(R.id.nw);
                f_2.i(uriView, "findViewById(...)");
                ((TextView) uriView).setText(((WebLinkItem) data).getURI());
                View firstButton = mRoot.findViewById(R.id.dg);
                f_2.i(firstButton, "findViewById(...)");
                firstButton.setOnClickListener(new UriActionListener(this, 0));
                View secondButton = mRoot.findViewById(R.id.iy);
                f_2.i(secondButton, "findViewById(...)");
                secondButton.setOnClickListener(new UriActionListener(this, 1));
                // Analytics
                String siteName = ((WebLinkItem) data).getSiteName(context);
                // The site name is checked in turn against each string resource, and the first
                // match decides the event name. Anything unmatched is logged as a plain web page.
                Analytics.logEvent(f_2.a(siteName, context.getString(R.string.hd))
                                 ? "BarcodeUriFacebook"
                                 : f_2.a(siteName, context.getString(R.string.k7))
                                 ? "BarcodeUriTwitter"
                                 : f_2.a(siteName, context.getString(R.string.hq))
                                 ? "BarcodeUriInstagram"
                                 : f_2.a(siteName, context.getString(R.string.kg))
                                 ? "BarcodeUriWhatsapp"
                                 : f_2.a(siteName, context.getString(R.string.ki))
                                 ? "BarcodeUriYoutube"
                                 : "BarcodeUriWebPage");
                return;
            }
        }
    }

    public ResultSectionView(Context mContext, LocationItem data, View parentView) {
        type = 1;
        f_2.j(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, EventItem data, View parentView) {
        type = 2;
        f_2.j(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, FirstValueItem data, View parentView) {
        type = 3;
        f_2.j(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, GeoItem data, View parentView) {
        type = 4;
        f_2.j(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    /**
     * Type 5. The overload is picked by the argument's static type, so an item passed as a plain
     * StringUtils lands here whatever its runtime class.
     */
    public ResultSectionView(Context mContext, StringUtils data, View parentView) {
        type = 5;
        f_2.j(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    public ResultSectionView(Context mContext, WebLinkItem data, View parentView) {
        type = 6;
        f_2.j(mContext, "mContext");
        this.context = mContext;
        this.data = data;
        this.parentView = parentView;
    }

    /**
     * Valid only after reset has called setViewStub. With no stub set, every branch ends in a
     * throw.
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
                f_2.F("mViewStub");
                throw null;
            }
        }
        f_2.F("mViewStub");
        throw null;
    }

    /**
     * Stores the stub the same way for every type.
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
