/*
 * Saves a small catalog tree through MFCatalogDao twice under one request hash and checks how it
 * reads back: per level, per parent ref and per hash. Saving is asynchronous, so save() pumps the
 * main looper until the saving listener answers. The expectations show the rules the DAO keeps:
 * siblings sorted by order, and image URIs prefixed with the host name. hasProducts is true only
 * for items without children, and children carry their level and their parent's title and order.
 */
package com.cysanex.module.mfcatalog;

import android.app.Application;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalog tree the service answers is stored by MFCatalogDao and read back per level and per
 * parent, as the catalog screens ask for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MFCatalogDaoRealmTest {

    /**
     * Root has two children: A (order 2, with A2 at order 2 and A1 at order 1) and B (order 1, no
     * children). Only A has an image.
     */
    private static final String TREE = "{\"hostName\":\"http://img.test/\",\"navigation\":{\"ref\":\"root\",\"childs\":["
            + "{\"ref\":\"A\",\"order\":2,\"shortDescription\":\"Alpha\",\"images\":{\"uri\":\"a.png\"},\"childs\":["
            + "{\"ref\":\"A2\",\"order\":2,\"childs\":[]},{\"ref\":\"A1\",\"order\":1,\"childs\":[]}]},"
            + "{\"ref\":\"B\",\"order\":1,\"shortDescription\":\"Beta\",\"childs\":[]}]}}";

    @Test
    public void savedTreeIsReadByLevelAndByParent() throws Exception {
        MFCatalogDao dao = MFCatalogDao.getInstance();
        dao.init(RuntimeEnvironment.getApplication(), "catalog-test");
        save(dao, "h1");
        // a second save of the same request replaces the first one
        save(dao, "h1");

        // Level "1" is the root's children, so B (order 1) comes before A (order 2).
        List<CatalogItem> level1 = dao.getCatalogItemsByLevel("1", "h1");
        assertEquals(2, level1.size());
        assertEquals("B", level1.get(0).getRef());
        assertEquals("A", level1.get(1).getRef());
        assertEquals("http://img.test/a.png", level1.get(1).getImages().getUri());
        assertEquals(false, level1.get(1).getHasProducts());
        assertEquals(true, level1.get(0).getHasProducts());

        List<CatalogItem> children = dao.getCatalogItemsByParentRef("A", "h1");
        assertEquals(2, children.size());
        assertEquals("A1", children.get(0).getRef());
        assertEquals("2", children.get(0).getLevel());
        assertEquals("Alpha", children.get(0).getMasterTitle());
        // The master order 2 is A's own order, carried by its child A1.
        assertEquals(2, children.get(0).getMasterOrder());

        assertTrue(dao.hasValidCache("h1"));
        // The same tree read under another hash is not found, because reads are scoped to the
        // request hash.
        assertEquals(0, dao.getCatalogItemsByLevel("1", "other").size());
        dao.destroy();
    }

    /**
     * Builds a fresh CatalogPojo from TREE on every call and waits up to 10 seconds for the
     * listener. The assertion fails on an error (outcome holds the exception) or a timeout
     * (outcome is empty, compared as null).
     */
    private static void save(MFCatalogDao dao, String requestHash) throws Exception {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        CatalogPojo catalog = mapper.readValue(TREE, CatalogPojo.class);
        final List<Object> outcome = new ArrayList<>();
        dao.saveCatalog(catalog, requestHash, new MFCatalogSavingListener() {
            @Override
            public void onCatalogSavingSuccess() {
                outcome.add("saved");
            }

            @Override
            public void onCatalogSavingError(Exception exception) {
                outcome.add(exception);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("saved", outcome.isEmpty() ? null : outcome.get(0));
    }
}
