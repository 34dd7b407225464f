package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import db.query.QueryParams;
import db.query.WhereClause;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private final InteractionsDao dao = new InteractionsDao(RuntimeEnvironment.getApplication());

    private static ContentValues attribute(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        return values;
    }

    @Test
    public void rowsAreInsertedQueriedUpdatedAndDeletedThroughWhereClauses() {
        dao.bulkInsert("ATTRIBUTE_CACHE", Arrays.asList(attribute("a", "1"), attribute("b", "2"), attribute("c", "3")));
        WhereClause isB = new WhereClause("name = ?", new String[]{"b"});

        assertEquals(1, dao.update("ATTRIBUTE_CACHE", attribute("b", "20"), isB));
        try (Cursor cursor = dao.query("ATTRIBUTE_CACHE",
                new QueryParams(new String[]{"name", "value"}, null, null, null, "name DESC", 2))) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("c", cursor.getString(0));
            cursor.moveToNext();
            assertEquals("20", cursor.getString(1));
        }

        assertEquals(1, dao.delete("ATTRIBUTE_CACHE", isB));
        assertEquals(2, dao.delete("ATTRIBUTE_CACHE", null));
    }

    @Test
    public void failuresGiveSentinelsInsteadOfThrowing() {
        assertEquals(-1, dao.insert("NO_SUCH_TABLE", attribute("a", "1")));
        assertEquals(-1, dao.delete("NO_SUCH_TABLE", null));
        assertEquals(-1, dao.update("NO_SUCH_TABLE", attribute("a", "1"), null));
        assertNull(dao.query("NO_SUCH_TABLE", new QueryParams(new String[]{"name"}, null, null, null, null, -1)));
        dao.insert("ATTRIBUTE_CACHE", attribute("a", "1"));
        assertEquals(-1, dao.insert("ATTRIBUTE_CACHE", attribute("a", "2")));
    }
}
