/*
 * Handles a tap on an option inside a SelectViewGroup when kind is 2, and ignores taps for any
 * other kind. The tapped TextView becomes the group's single selected, highlighted option. The
 * group's select listener is then resolved to a SocialLinkBuilder, whose chosen id and input hint
 * follow the selection. The group's selectedView is shared state that this code reads and
 * replaces, so it must already hold a view before the first tap.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import com.lorlavik.qrcode.creator.generator.view.SelectViewGroup;
import com.lorlavik.smart.qrcode.R;

import app.dispatch2.SocialLinkBuilder;

import handlers.MultiHandler;

import selection.OnSelectListener;


/**
 * Click listener that runs one of several handlers, chosen by {@link #kind}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /** Selector — see the switch in {@link #onClick}. */
    public final int kind;

    /** The object the selected handler works on. */
    public final Object target;

    public ClickDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            // option in a SelectViewGroup: mark it selected and update the input hint
            case 2: {
                final SelectViewGroup host = (SelectViewGroup) this.target;
                // The previous option is cleared before the tapped one is marked, so tapping the
                // already selected option leaves it selected.
                host.selectedView.setSelected(false);

                view.setSelected(true);

                // A view that is not a TextView is still marked selected, but it is not recorded
                // as selectedView, gets no color change and does not notify the listener.
                if (view instanceof TextView) {
                    // The colors swap: the outgoing option takes f5 and the incoming one takes fw.
                    host.selectedView.setTextColor(host.getContext().getColor(R.color.f5));
                    host.selectedView = (TextView) view;
                    host.selectedView.setTextColor(host.getContext().getColor(R.color.fw));

                    final OnSelectListener listener = host.selectListener;
                    if (listener != null) {
                        final View selected = host.selectedView;
                        // The listener must be a MultiHandler whose target is a SocialLinkBuilder, or
                        // these casts throw. Its kind picks the hint pair, and the form records
                        // the chosen id before the hint is set.
                        final MultiHandler handler = (MultiHandler) listener;
                        switch (handler.kind) {
                            case 22: {
                                final SocialLinkBuilder form = (SocialLinkBuilder) handler.target;
                                form.selectedId = selected.getId();
                                // For kind 22, tapping the option with id sm gives hint j9 and any
                                // other option gives j_. Kinds 23 and 24 follow the same pattern
                                // with tf and wo.
                                final int hint = selected.getId() == R.id.sm ? R.string.j9 : R.string.j_;
                                form.editText.setHint(form.context.getString(hint));
                                break;
                            }
                            case 23: {
                                final SocialLinkBuilder form = (SocialLinkBuilder) handler.target;
                                form.selectedId = selected.getId();
                                final int hint = selected.getId() == R.id.tf ? R.string.jb : R.string.ja;
                                form.editText.setHint(form.context.getString(hint));
                                break;
                            }
                            case 24: {
                                final SocialLinkBuilder form = (SocialLinkBuilder) handler.target;
                                form.selectedId = selected.getId();
                                final int hint = selected.getId() == R.id.wo ? R.string.jd : R.string.jc;
                                form.editText.setHint(form.context.getString(hint));
                                break;
                            }
                            // Every kind other than 22, 23 and 24 lands here and picks from three
                            // hints: ws gives jg, re gives je, and any other id gives jf.
                            default: {
                                final SocialLinkBuilder form = (SocialLinkBuilder) handler.target;
                                form.selectedId = selected.getId();
                                final int id = selected.getId();
                                final int hint;
                                if (id == R.id.ws) {
                                    hint = R.string.jg;
                                } else if (id == R.id.re) {
                                    hint = R.string.je;
                                } else {
                                    hint = R.string.jf;
                                }
                                form.editText.setHint(form.context.getString(hint));
                                break;
                            }
                        }
                    }
                }
                return;
            }

        }
    }
}
