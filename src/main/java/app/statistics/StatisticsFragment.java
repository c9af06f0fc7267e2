/*
 * Shows the statistics screen: it shows the intimacy view only when the tracker entry for
 * FeatureFlag.INTIMACY is enabled, and shows a sex button that sends the user to the parent
 * fragment's calendar. Calls must come in lifecycle order: onAttach takes the parent fragment as
 * the Listener, onCreateView sets binding, and onViewCreated runs setupListeners, which ends in
 * updateLayout. The period, intimacy and settings events subscribed in onCreate re-run that same
 * setup while a view exists, so the button and padding follow the current data.
 */
package app.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.garsalio.period.R;
import com.garsalio.period.db.model.info.InfoType;

import core.AppContainer;
import app.data.dao.InfoDao;
import app.data.dao.MenstruationDao;
import app.data.dao.TrackerDao;
import databinding.FragmentStatisticsBinding;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import app.model.FeatureFlag;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the statistics screen and must be nested inside a parent fragment that implements
 * Listener.
 */
public final class StatisticsFragment extends Fragment implements EventListener {
    /**
     * Set in onCreateView; every read checks it and throws an UninitializedPropertyAccessException
     * naming "binding" if onCreateView has not run yet.
     */
    private FragmentStatisticsBinding binding;
    private InfoDao infoRepository;
    /**
     * The parent fragment, stored by onAttach; it stays null before attach, and onSexButtonClick
     * fails if it is still null.
     */
    private Listener listener;
    private TrackerDao featureRepository;
    private MenstruationDao menstruationRepository;

    public interface Listener {
        void goToCalendar();
    }

    /**
     * Reads the three DAOs from the AppContainer singleton once, at construction, so this fragment
     * keeps using those same instances for its whole life.
     */
    public StatisticsFragment() {
        AppContainer.Companion appContainerCompanion = AppContainer.Companion;
        this.menstruationRepository = appContainerCompanion.getInstance().getMenstruationDao();
        this.infoRepository = appContainerCompanion.getInstance().getInfoDao();
        this.featureRepository = appContainerCompanion.getInstance().getTrackerDao();
    }

    /**
     * Needs binding, so it runs only after onCreateView has inflated the view. Later events call it again to
     * refresh visibility and layout.
     */
    private final void setupListeners() {
        FragmentStatisticsBinding visibilityBinding = this.binding;
        FragmentStatisticsBinding clickBinding = null;
        if (visibilityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            visibilityBinding = null;
        }
        // GONE rather than INVISIBLE, so the hidden intimacy view takes no layout space.
        visibilityBinding.intimacyView.setVisibility(this.featureRepository.getByType(FeatureFlag.INTIMACY).isEnabled() ? View.VISIBLE : View.GONE);
        FragmentStatisticsBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            clickBinding = currentBinding;
        }
        // Each run sets a new click listener that replaces the earlier one, so repeated setup from
        // events leaves a single handler.
        clickBinding.sexButton.setOnClickListener(view -> onSexButtonClick(this, view));
        // Layout runs last, after visibility and click handling are set.
        updateLayout();
    }

    /**
     * Static click target; it requires that onAttach has already stored the listener, and it
     * throws otherwise instead of ignoring the click.
     */
    private static final void onSexButtonClick(StatisticsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Listener statisticsListener = fragment.listener;
        Intrinsics.checkNotNull(statisticsListener);
        statisticsListener.goToCalendar();
    }

    private final void updateLayout() {
        boolean showSexButton;
        Context context = getContext();
        // With no context, for example while detached, nothing is updated, and verifyInstallation
        // is not called either.
        if (context != null) {
            // The sex button is shown until there is a period and at least one sex entry
            if (this.menstruationRepository.count() == 0 || InfoDao.countByType$default(this.infoRepository, InfoType.SEX, null, null, 6, null) == 0) {
                showSexButton = true;
            } else {
                showSexButton = false;
            }
            FragmentStatisticsBinding buttonBinding = this.binding;
            if (buttonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                buttonBinding = null;
            }
            buttonBinding.sexButton.setVisibility(showSexButton ? View.VISIBLE : View.GONE);
            // The bottom padding stays 0 while the button is hidden and becomes 80 dp in pixels
            // while it is shown, truncated by the int cast.
            int bottomPadding = 0;
            if (showSexButton) {
                AppUtils appUtils = AppUtils.INSTANCE;
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                bottomPadding = (int) appUtils.dpToPx(80.0f, resources);
            }
            // getDimension returns pixels as a float; the cast drops the fraction, and the same
            // value is used for left and right.
            int paddingHorizontal = (int) getResources().getDimension(R.dimen.horizontalPadding);
            FragmentStatisticsBinding paddingBinding = this.binding;
            if (paddingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                paddingBinding = null;
            }
            paddingBinding.contentLayout.setPadding(paddingHorizontal, 0, paddingHorizontal, bottomPadding);
            // Runs on every layout update, after padding is applied, with the non-null context
            // checked above.
            AppUtils.INSTANCE.verifyInstallation(context);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus eventBus = EventBus.INSTANCE;
        EventNames eventNames = EventNames.INSTANCE;
        // Subscribes to three events. onDestroy undoes this, so each registration is paired with one
        // unregister.
        eventBus.register(this, new String[]{eventNames.getPeriodEvent(), eventNames.getIntimacyEvent(), eventNames.getSettingsChanged()});
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentStatisticsBinding inflatedBinding = FragmentStatisticsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        RelativeLayout root = inflatedBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed in onDestroy, not onDestroyView, so events can still arrive
        // while no view exists; onEvent guards against that with getView.
        EventBus.INSTANCE.unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The first setup runs here, once the binding from onCreateView exists.
        setupListeners();
    }

    @Override // events.EventListener
    public void onEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events can arrive at any time. Setup is re-run only once the view exists, because
        // setupListeners needs a binding.
        if (getView() != null) {
            setupListeners();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // Only the parent fragment is checked, not the host activity; a top-level fragment has a
        // null parent and fails with "null must implement Listener".
        if (parentFragment instanceof Listener) {
            this.listener = (Listener) parentFragment;
            return;
        }
        throw new IllegalStateException(parentFragment + " must implement Listener");
    }
}
