/*
 * Shows and removes fragments in the activity's one container view. Each fragment's canonical
 * class name serves as both its tag and its back-stack name. addFragment builds one transaction
 * that can record a back-stack entry and then either replaces or adds the fragment. removeFragment
 * removes a fragment through its own manager and then pops the top back-stack entry.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garsalio.period.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentNavigation{

    public static final void addFragment(Fragment fragment, FragmentActivity activity, boolean replace, boolean addToBackStack){
        Intrinsics.checkNotNullParameter(fragment,"<this>");
        Intrinsics.checkNotNullParameter(activity,"activity");
        FragmentTransaction transaction=activity.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction,"activity.supportFragmentManager.beginTransaction()");
        if(addToBackStack){
            // The back-stack name is the same class-name tag, so two fragments of one class share
            // one name.
            transaction.addToBackStack(getFragmentTag(fragment));
        }
        // replace picks replace, otherwise add; both get the same container id and tag.
        if(replace){
            transaction.replace(R.id.container,fragment,getFragmentTag(fragment));
        }else{
            transaction.add(R.id.container,fragment,getFragmentTag(fragment));
        }
        transaction.commit();
    }

    // Bits 2 and 4 of mask select the default value (true) for replace and addToBackStack.
    public static void addFragment$default(Fragment fragment,FragmentActivity fragmentActivity,boolean replace,boolean addToBackStack,int mask,Object marker){
        // Example: mask 6 sets both flags to true, and mask 2 sets only replace, keeping the
        // passed addToBackStack.
        if((mask & 2)!=0){
            replace=true;
        }
        if((mask & 4)!=0){
            addToBackStack=true;
        }
        addFragment(fragment,fragmentActivity,replace,addToBackStack);
    }

    public static final String getFragmentTag(Fragment fragment){
        Intrinsics.checkNotNullParameter(fragment,"<this>");
        String canonicalName=fragment.getClass().getCanonicalName();
        // Local and anonymous classes have no canonical name, so their fragments get the empty
        // tag.
        return canonicalName==null ? "" : canonicalName;
    }

    /**
     * Does nothing when the fragment has no manager or when its state is saved.
     */
    public static final void removeFragment(Fragment fragment){
        Intrinsics.checkNotNullParameter(fragment,"<this>");
        FragmentManager fragmentManager=fragment.getFragmentManager();
        if(fragmentManager==null){
            return;
        }
        // Committing after the state is saved throws IllegalStateException, so the removal is
        // skipped.
        if(fragmentManager.isStateSaved()){
            return;
        }
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction,"fragmentManager.beginTransaction()");
        transaction.remove(fragment);
        transaction.commit();
        // The pop is queued, not run at once, and it pops the topmost entry whichever fragment
        // recorded it.
        fragmentManager.popBackStack();
    }
}
