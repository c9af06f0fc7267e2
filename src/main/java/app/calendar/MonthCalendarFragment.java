package app.calendar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands its dateModels map to every cell adapter it creates.
 */
public final class MonthCalendarFragment extends CaldroidFragment {
  private TreeMap dateModels;

  public MonthCalendarFragment() {
    this.dateModels = new TreeMap();
  }

  /**
   * The map is stored by reference, not copied; adapters created earlier keep the map they were
   * given.
   */
  public final void setDateModels(TreeMap dateModels) {
    Intrinsics.checkNotNullParameter(dateModels, "<set-?>");
    this.dateModels = dateModels;
  }

  // Runs DialogFragment's onDetach through a field-copying instance instead of calling super.
  @Override
  public void onDetach() {
    SuperMethodInvoker.INSTANCE.invokeSuperMethod(DialogFragment.class, (Object)this, "onDetach");
  }

  @Override
  public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    HashMap caldroidData = new HashMap(this.getCaldroidData());
    Intrinsics.checkNotNullExpressionValue(caldroidData, "getCaldroidData()");
    HashMap extraData = new HashMap(this.extraData);
    Intrinsics.checkNotNullExpressionValue(extraData, "extraData");
    // The adapter reads this same map, so later changes to its contents show up when cells are
    // styled.
    TreeMap dateModels = this.dateModels;
    return new CaldroidCellAdapter(activity, month, year, caldroidData, extraData, dateModels);
  }

  public static final class SuperMethodInvoker {
    public static final SuperMethodInvoker INSTANCE = new SuperMethodInvoker();

    private SuperMethodInvoker() {
    }

    /**
     * Creates a new instance of the given type, copies the fields of {@code instance} into it,
     * runs the named method on it and copies the fields back into {@code instance}.
     *
     * @param oneSuperType          type whose method is executed
     * @param instance              object whose fields are copied in and out
     * @param methodOfParentToExec  the method to execute (in parent)
     */
    public final void invokeSuperMethod(Class oneSuperType, Object instance, String methodOfParentToExec) {
      Intrinsics.checkNotNullParameter(oneSuperType, "oneSuperType");
      Intrinsics.checkNotNullParameter(methodOfParentToExec, "methodOfParentToExec");
      // Any failure, including an exception thrown by the invoked method, is rethrown wrapped in a
      // RuntimeException, and the fields are then not copied back.
      try {
        Object copy = oneSuperType.newInstance();
        this.copyFields(oneSuperType, instance, copy);
        // getMethod finds only public methods with no parameters, and newInstance needs a public
        // no-argument constructor.
        oneSuperType.getMethod(methodOfParentToExec).invoke(copy);
        this.copyFields(oneSuperType, copy, instance);
      } catch (Exception e) {
        throw new RuntimeException((Throwable)e);
      }
    }

    /**
     * Walks from clazz up to, but not including, Object, so fields declared in subclasses of clazz
     * are never copied.
     */
    private final void copyFields(Class clazz, Object self, Object other) throws IllegalAccessException {
      Class current = clazz;

      while(true) {
        Field[] fields = current.getDeclaredFields();
        Intrinsics.checkNotNullExpressionValue(fields, "loop.declaredFields");

        for(Field f : fields) {
          // Private fields have to be made accessible before get and set work.
          if(Modifier.isStatic(f.getModifiers())) continue;
          if(!f.isAccessible()) {
            f.setAccessible(true);
          }

          f.set(other, f.get(self));
        }

        current = current.getSuperclass();
        Intrinsics.checkNotNullExpressionValue(current, "loop.superclass");
        if(Intrinsics.areEqual(current, Object.class)) {
          break;
        }
      }
    }
  }
}
