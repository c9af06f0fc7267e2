// Single-file program (java tools/Jetify.java IN.aar OUT.aar), run by antrun with jetifier-processor on the classpath.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] a) throws Exception {
        // Needs both paths; with fewer than two arguments this throws
        // ArrayIndexOutOfBoundsException.
        File in = new File(a[0]), out = new File(a[1]);
        // A missing input aar ends the run quietly and leaves any existing output as it is.
        if (!in.isFile()) return;
        // An output no older than the input counts as done, so later runs skip the processor.
        if (out.isFile() && out.lastModified() >= in.lastModified()) {
            in.delete(); // already jetified: leave only the jetified aar for aapt.sh
            return;
        }
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
            false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        p.transform2(Set.of(new FileMapping(in, out)), true, false);
        // Reached only when transform2 returns normally, so a failed run keeps the input aar.
        in.delete(); // leave only the jetified aar for aapt.sh
    }
}
