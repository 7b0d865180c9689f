package carrefour.com.drive.listes.ui.fragments.pikit;

import android.content.Intent;

import org.junit.Test;

import java.util.List;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.activities.TabDEListesActivity;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.stub.Launcher;
import carrefour.stub.pikit.PikitDevice;

import static org.junit.Assert.assertTrue;

public class TabDEPikitShoppingListContainerFragmentTest extends PikitTestBase {

    private TabDEListesActivity mListes;

    private TabDEListesActivity openPikitTab() {
        mListes = open(TabDEListesActivity.class, new Intent(app, TabDEListesActivity.class).putExtra("pikitIsConfigure", true)).get();
        mListes.findViewById(R.id.bt_pikit).performClick();
        settle();
        return mListes;
    }

    @Test
    public void showsWhatThePikitScanned() throws Exception {
        signIn();
        chooseStore();
        PikitDevice device = pairedDevice();
        device.scan("3560070048434");
        device.scan("3250390000877");
        device.memo("pain de mie");
        device.record(new byte[3200], "jus d'orange");
        openPikitTab();
        List<String> texts = Launcher.texts(mListes);
        System.out.println("TEXTS " + texts);
        System.out.println("LOG " + server.log());
        assertTrue(texts.toString(), texts.contains("Lait demi-écrémé UHT"));
    }
}
