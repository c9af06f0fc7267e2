package statistics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.garsalio.period.db.model.info.InfoType;

import core.AppContainer;
import app.data.dao.InfoDao;
import app.data.dao.MenstruationDao;
import app.data.dao.TrackerDao;
import databinding.FragmentStatisticsBinding;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import features.FeatureFlag;
import res.Dimens;
import app.util.AppUtils;
import y7.k_2;

/**
 * Hosts the statistics screen and must be nested inside a parent fragment that implements
 * StatisticsListener.
 */
public final class StatisticsFragment extends Fragment implements EventListener {
    private FragmentStatisticsBinding binding;
    private InfoDao infoRepository;
    private StatisticsListener listener;
    private TrackerDao settingsRepository;
    private MenstruationDao userSettings;

    public interface StatisticsListener {
        void onClicked();
    }

    /**
     * DAOs are taken from the AppContainer instance once, when the fragment is constructed.
     */
    public StatisticsFragment() {
        AppContainer.AppContainerCompanion appContainerCompanion = AppContainer.Companion;
        this.userSettings = appContainerCompanion.getInstance().getMenstruationDao();
        this.infoRepository = appContainerCompanion.getInstance().getInfoDao();
        this.settingsRepository = appContainerCompanion.getInstance().getTrackerDao();
    }

    /**
     * Needs binding, so it runs only after F0 has inflated the view. Later events call it again to
     * refresh visibility and layout.
     */
    private final void setupListeners() {
        FragmentStatisticsBinding visibilityBinding = this.binding;
        FragmentStatisticsBinding clickBinding = null;
        if (visibilityBinding == null) {
            k_2.n("binding");
            visibilityBinding = null;
        }
        // 0 and 8 are View.VISIBLE and View.GONE. The intimacy view shows only while the INTIMACY
        // feature flag is enabled.
        visibilityBinding.intimacyView.setVisibility(this.settingsRepository.getByType(FeatureFlag.INTIMACY).isEnabled() ? 0 : 8);
        FragmentStatisticsBinding currentBinding = this.binding;
        if (currentBinding == null) {
            k_2.n("binding");
        } else {
            clickBinding = currentBinding;
        }
        StatisticsFragment fragment = this;
        // Clicks are forwarded to the listener that onAttach took from the parent fragment.
        clickBinding.sexButton.setOnClickListener(view -> onSexButtonClick(fragment, view));
        updateLayout();
    }

    private static final void onSexButtonClick(StatisticsFragment this$0, View view) {
        k_2.e(this$0, "this$0");
        StatisticsListener statisticsListener = this$0.listener;
        k_2.b(statisticsListener);
        statisticsListener.onClicked();
    }

    /**
     * With no context the whole update is skipped, so visibility and padding keep their previous
     * values.
     */
    private final void updateLayout() {
        boolean showSexButton;
        Context context = C();
        if (context != null) {
            // The sex button is shown until there is a latest date and at least one sex entry
            if (this.userSettings.getLatestDate() == 0 || InfoDao.countByTypeWithDefaults(this.infoRepository, InfoType.SEX, null, null, 6, null) == 0) {
                showSexButton = true;
            } else {
                showSexButton = false;
            }
            FragmentStatisticsBinding buttonBinding = this.binding;
            if (buttonBinding == null) {
                k_2.n("binding");
                buttonBinding = null;
            }
            buttonBinding.sexButton.setVisibility(showSexButton ? 0 : 8);
            // The bottom padding is 80dp while the sex button is visible and 0 otherwise.
            // Horizontal padding is always applied.
            int bottomPadding = 0;
            if (showSexButton) {
                AppUtils appUtils = AppUtils.INSTANCE;
                Resources resources = W();
                k_2.d(resources, "resources");
                bottomPadding = (int) appUtils.dpToPx(80.0f, resources);
            }
            int paddingHorizontal = (int) W().getDimension(Dimens.horizontalPadding);
            FragmentStatisticsBinding paddingBinding = this.binding;
            if (paddingBinding == null) {
                k_2.n("binding");
                paddingBinding = null;
            }
            paddingBinding.contentLayout.setPadding(paddingHorizontal, 0, paddingHorizontal, bottomPadding);
            AppUtils.INSTANCE.verifyInstallation(context);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void B0(Bundle bundle) {
        super.B0(bundle);
        EventBus eventBus = EventBus.INSTANCE;
        EventNames eventNames = EventNames.INSTANCE;
        // Subscribes to three events. G0 undoes this, so each registration is paired with one
        // unregister.
        eventBus.register(this, new String[]{eventNames.getFirstEvent(), eventNames.getSecondEvent(), eventNames.getThirdEvent()});
    }

    @Override // androidx.fragment.app.Fragment
    public View F0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k_2.e(layoutInflater, "inflater");
        // Passing false leaves attaching the returned root to the caller and does not attach it to
        // viewGroup here.
        FragmentStatisticsBinding inflatedBinding = FragmentStatisticsBinding.inflate(layoutInflater, viewGroup, false);
        k_2.d(inflatedBinding, "inflate(inflater, container, false)");
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            k_2.n("binding");
            inflatedBinding = null;
        }
        RelativeLayout root = inflatedBinding.getRoot();
        k_2.d(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void G0() {
        super.G0();
        EventBus.INSTANCE.unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        k_2.e(view, "view");
        setupListeners();
    }

    @Override // events.EventListener
    public void onEvent(String event) {
        k_2.e(event, "event");
        // Events can arrive at any time. Setup is re-run only when k0() is true, because
        // setupListeners needs a binding.
        if (k0()) {
            setupListeners();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        k_2.e(context, "context");
        super.onAttach(context);
        Fragment parentFragment = P();
        // The check fails fast on a missing listener. When there is no parent, null instanceof is
        // false, so this throws with "null must implement".
        if (parentFragment instanceof StatisticsListener) {
            this.listener = (StatisticsListener) parentFragment;
            return;
        }
        throw new IllegalStateException(parentFragment + " must implement StatisticsListener");
    }
}
