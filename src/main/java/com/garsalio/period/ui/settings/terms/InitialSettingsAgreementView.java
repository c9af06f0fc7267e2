/*
 * Shows the terms and privacy agreement in one of two layouts, chosen once at construction from
 * user preferences. The legacy layout has separate privacy and terms buttons. The modern layout
 * has agreement text with clickable phrases and a consent checkbox. Both routes open bundled asset
 * pages through openUrl and log an analytics event. In the modern layout, each checkbox toggle
 * logs consent or refusal and updates the layout's background and error text. Child views are
 * fetched through a lazily built id-to-view cache.
 */
package com.garsalio.period.ui.settings.terms;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsalio.period.R;
import com.garsalio.period.ViewIds;
import com.garsalio.period.data.UserPreferences;
import com.garsalio.period.data.analytics.AnalyticsLogger;
import com.garsalio.period.ui.settings.views.UrlOpener;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class InitialSettingsAgreementView extends FrameLayout {
   private AnalyticsLogger analytics;
   private UserPreferences preferences;
   private HashMap viewCache;

   public InitialSettingsAgreementView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.analytics = AnalyticsLogger.Companion.getInstance();
      this.preferences = UserPreferences.Companion.getInstance(context);
      // Inflation with attachToRoot set to true must run before either branch, because both
      // branches look up the inflated child views.
      LayoutInflater.from(context).inflate(R.layout.initial_settings_agreement_view, this, true);
      if(this.preferences.useModernAgreement()) {
         this.showModernAgreement();
      } else {
         this.showLegacyAgreement();
      }
   }

   /**
    * Wires the two buttons to the same handlers the modern links use, then hides the modern layout
    * and shows the legacy one.
    */
   private final void showLegacyAgreement() {
      ((TextView)this.findCachedView(ViewIds.privacyButton)).setOnClickListener(view -> this.openPrivacyPolicy());
      ((TextView)this.findCachedView(ViewIds.termsButton)).setOnClickListener(view -> this.openTermsPage());
      RelativeLayout modernLayout = (RelativeLayout)this.findCachedView(ViewIds.agreementModern);
      modernLayout.setVisibility(8);
      View legacyLayout = this.findCachedView(ViewIds.agreement);
      legacyLayout.setVisibility(0);
   }

   /**
    * Only this route wires the checkbox, so checkbox-driven consent events happen only when the
    * modern layout is in use.
    */
   private final void showModernAgreement() {
      TextView agreementText = (TextView)this.findCachedView(ViewIds.agreementText);
      // Without LinkMovementMethod, the ClickableSpans set in the text would not respond to taps.
      agreementText.setMovementMethod(LinkMovementMethod.getInstance());
      TextView agreementTextView = (TextView)this.findCachedView(ViewIds.agreementText);
      Context context = this.getContext();
      agreementTextView.setText(this.buildAgreementText(context));
      ((CheckBox)this.findCachedView(ViewIds.agreementCheckBox)).setOnCheckedChangeListener((button, checked) -> this.setAgreement(checked));
      RelativeLayout modernLayout = (RelativeLayout)this.findCachedView(ViewIds.agreementModern);
      modernLayout.setVisibility(0);
      View legacyLayout = this.findCachedView(ViewIds.agreement);
      legacyLayout.setVisibility(8);
   }

   private final ClickableSpan createPrivacyLink() {
      return new ClickableSpan() {
         public void onClick(View widget) {
            InitialSettingsAgreementView.this.openPrivacyPolicy();
         }

         public void updateDrawState(TextPaint ds) {
            // Copying the current text color into linkColor draws the link in the same color as
            // the surrounding text, so only the underline marks it.
            ds.linkColor = ds.getColor();
            ds.setUnderlineText(true);
         }
      };
   }

   private final ClickableSpan createTermsLink() {
      return new ClickableSpan() {
         public void onClick(View widget) {
            InitialSettingsAgreementView.this.openTermsPage();
         }

         public void updateDrawState(TextPaint ds) {
            ds.linkColor = ds.getColor();
            ds.setUnderlineText(true);
         }
      };
   }

   /**
    * Opens the bundled privacy page and then logs the event; the legacy button and the modern link
    * share this handler.
    */
   private final void openPrivacyPolicy() {
      this.openUrl("file:///android_asset/privacy.html");
      this.analytics.logEvent("open_privacy_policy");
   }

   private final void openTermsPage() {
      this.openUrl("file:///android_asset/terms.html");
      this.analytics.logEvent("open_terms_and_conditions");
   }

   // Builds the agreement text with clickable terms and privacy links.
   private final Spannable buildAgreementText(Context context) {
      // Each highlight string must appear verbatim in the agreement string. The case-sensitive
      // search takes the first occurrence, and a missing phrase throws IllegalStateException, so
      // every localized agreement must contain both phrases exactly.
      String agreementText = context.getString(R.string.initial_settings_agreement);
      String termsHighlight = context.getString(R.string.terms_and_conditions);
      String privacyHighlight = context.getString(R.string.initial_settings_privacy);
      int termsStart = StringsKt.indexOf(agreementText, termsHighlight, 0, false);
      int termsEnd = termsStart + termsHighlight.length();
      if(termsStart == -1) {
         throw new IllegalStateException("Unable to highlight text");
      }
      ClickableSpan termsLink = this.createTermsLink();
      int privacyStart = StringsKt.indexOf(agreementText, privacyHighlight, 0, false);
      int privacyEnd = privacyHighlight.length() + privacyStart;
      if(privacyStart == -1) {
         throw new IllegalStateException("Unable to highlight text");
      }
      ClickableSpan privacyLink = this.createPrivacyLink();
      Spannable spannable = Spannable.Factory.getInstance().newSpannable(agreementText);
      spannable.setSpan(termsLink, termsStart, termsEnd, 33);
      spannable.setSpan(privacyLink, privacyStart, privacyEnd, 33);
      return spannable;
   }

   private final void openUrl(String url) {
      Context context = this.getContext();
      new UrlOpener(context, url).open();
   }

   /**
    * Checks the cache first and otherwise calls findViewById, storing the result. A view that is
    * not found is stored as null, which reads back as a miss, so it is searched for again on every
    * later call.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view;
      if((view = (View)this.viewCache.get(Integer.valueOf(id))) == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * Logs agreement, sets the modern layout's background to 0 (fully transparent in ARGB), and
    * hides the error text while it keeps its space.
    */
   public final void showAgreement() {
      this.analytics.logEvent("consent_checkbox", "agree");
      ((RelativeLayout)this.findCachedView(ViewIds.agreementModern)).setBackgroundColor(0);
      TextView error = (TextView)this.findCachedView(ViewIds.error);
      error.setVisibility(4);
   }

   public final void showDisagreement() {
      // Logs refusal, tints the modern layout with the divider color and makes the error text
      // visible.
      this.analytics.logEvent("consent_checkbox", "disagree");
      ((RelativeLayout)this.findCachedView(ViewIds.agreementModern))
            .setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.calendar_day_divider_color));
      TextView error = (TextView)this.findCachedView(ViewIds.error);
      error.setVisibility(0);
   }

   private final void setAgreement(boolean agreed) {
      if(agreed) {
         this.showAgreement();
      } else {
         this.showDisagreement();
      }

   }
}
