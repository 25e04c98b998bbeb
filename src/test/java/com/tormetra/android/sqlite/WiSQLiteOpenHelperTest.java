/*
 * Tests WiSQLiteOpenHelper over a database built from the Article model and one index on its name.
 * open gives every call a new database file name, so no two tests share rows. The tests cover the
 * schema made from the fields and the basic insert, select, update and delete calls, including the
 * statement-based ones. They also cover IN and NOT IN lists longer than the parameter limit, ids
 * handed out above and below the existing ones, and raw selects mapped to the class. The last test
 * checks that a failing query gives empty results instead of throwing.
 */
package com.tormetra.android.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tormetra.android.common.pojo.IdentityBase;
import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.sqlite.stat.DeleteStatement;
import com.tormetra.android.sqlite.stat.UpdateStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The app's ORM: a database made from model classes, and the persistence API over it. */
@RunWith(RobolectricTestRunner.class)
public class WiSQLiteOpenHelperTest {

    /**
     * Static, so the file names stay unique across every test in the run.
     */
    private static int dbCounter;

    private WiSQLiteOpenHelper open() {
        // The index on "name" lets the schema test check that model indexes are made together with
        // the table.
        ModelIndexParam index = new ModelIndexParam();
        index.setModelClass(Article.class);
        index.setAttribute(Collections.singletonList("name"));
        return WiDatabaseManager.getSqlHelper(RuntimeEnvironment.getApplication(),
                new SQLiteParams("test" + (dbCounter++) + ".db"),
                Collections.<Class<?>>singletonList(Article.class), Collections.singletonList(index));
    }

    private static Article article(long id, String name, long stock) {
        Article a = new Article();
        a.setId(id);
        a.setName(name);
        a.setStock(stock);
        return a;
    }

    @Test
    public void createsTablesColumnsAndIndexesFromTheModel() {
        SQLiteDatabase db = open().getWritableDatabase();
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(article)", null)) {
            while (c.moveToNext()) columns.add(c.getString(c.getColumnIndexOrThrow("name")));
        }
        // One column per field of Article, plus id from IdentityBase, each named as its field.
        assertEquals(new HashSet<>(Arrays.asList("id", "name", "stock", "price", "active")), columns);
        // "sql IS NOT NULL" leaves out SQLite's automatic indexes, which have no SQL text, so only
        // the model's name index is counted.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'article'"
                + " AND sql IS NOT NULL", null)) {
            assertEquals("the index of the model is created with the table", 1, c.getCount());
        }
    }

    @Test
    public void insertSelectUpdateDelete() {
        WiSQLiteOpenHelper helper = open();
        Article a = article(5, "Brezel", 3);
        a.setActive(true);
        helper.insert(a);
        Article read = helper.select(Article.class, 5);
        assertEquals("Brezel", read.getName());
        assertTrue(read.isActive());
        // price is a Double, so an unset value stays NULL in the table and reads back as null, not
        // 0.
        assertNull("a NULL number column reads as null", read.getPrice());

        read.setStock(7);
        read.setPrice(2.5);
        helper.update(read);
        assertEquals(7, helper.select(Article.class, 5).getStock());
        assertEquals(2.5, helper.select(Article.class, 5).getPrice(), 0.0);

        Map<String, Object> values = new HashMap<>();
        // The value map is keyed by column name, and the update applies to every row that matches
        // the where clause.
        values.put("stock", 9L);
        helper.updateByStatement(new UpdateStatement(Article.class, values, "name = ?", new String[]{"Brezel"}));
        assertEquals(9, helper.select(Article.class, 5).getStock());
        // The where arguments are strings; only the row with stock 9 passes "stock > 8".
        assertEquals(1, helper.selectCount(Article.class, "stock > ?", new String[]{"8"}));

        helper.deleteByStatement(new DeleteStatement(Article.class, "name = ?", new String[]{"Brezel"}));
        assertNull(helper.select(Article.class, 5));
    }

    @Test
    public void inListsLongerThanTheParameterLimitAreSplit() {
        WiSQLiteOpenHelper helper = open();
        List<Article> articles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Two thousand rows, with id i, name "A"+i and stock i % 10. The lists of 2000 ids and of
        // 1000 names below are longer than one statement's parameter limit, yet every row must
        // still be found.
        for (int i = 1; i <= 2000; i++) {
            articles.add(article(i, "A" + i, i % 10));
            ids.add(String.valueOf(i));
        }
        helper.insertList(articles);
        assertEquals(2000, helper.selectInId(Article.class, ids).size());
        // A short NOT IN list: two names are excluded, leaving 1998 rows.
        assertEquals(1998, helper.selectNotIn(Article.class, "name", Arrays.asList("A1", "A2")).size());
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 1000; i++) names.add("A" + i);
        assertEquals(1000, helper.selectIn(Article.class, "name", names).size());
        // a NOT IN list longer than the limit excludes every value, in the order asked for
        List<Article> left = helper.selectNotIn(Article.class, "name", names.subList(1, 999), "id", false);
        // subList(1, 999) holds the 998 names A2 to A999, so 2000 - 998 = 1002 rows are left. In
        // descending id order these are 2000 down to 1000 (1001 rows at positions 0 to 1000), then
        // id 1 at position 1001.
        assertEquals(1002, left.size());
        assertEquals(2000, left.get(0).getId());
        assertEquals(1000, left.get(1000).getId());
        assertEquals(1, left.get(1001).getId());
    }

    @Test
    public void allocatesIdsBelowAndAboveTheExistingOnes() {
        WiSQLiteOpenHelper helper = open();
        // On an empty table the positive ids run 1, 2 and the negative ones -1, -2, each found
        // from the ids already stored.
        assertEquals(1, helper.insertWithNextPositiveId(article(0, "a", 0)));
        assertEquals(2, helper.insertWithNextPositiveId(article(0, "b", 0)));
        assertEquals(-1, helper.insertWithNextNegativeId(article(0, "c", 0)));
        assertEquals(-2, helper.insertWithNextNegativeId(article(0, "d", 0)));
        // The two rows with negative ids are the ones returned. The next positive id is 3, one
        // above the highest id 2, and the negative rows do not affect it.
        assertEquals(2, helper.selectWithNegativeId(Article.class).size());
        assertEquals(3, helper.selectNextPositiveId(Article.class));
    }

    @Test
    public void rawSelectMapsRowsToTheClass() {
        WiSQLiteOpenHelper helper = open();
        helper.insert(article(1, "Semmel", 4));
        helper.insert(article(2, "Brot", 1));
        // The SQL's own WHERE and ORDER BY apply, and the columns of * map to fields by name. Only
        // Semmel has a stock of 2 or more.
        List<Article> rows = helper.rawSelect(Article.class,
                "SELECT * FROM article WHERE stock >= ? ORDER BY name", new String[]{"2"});
        assertEquals(1, rows.size());
        assertEquals("Semmel", rows.get(0).getName());
        // With null where and arguments, selectHighest looks at the whole table and returns the
        // row with the greatest stock, Semmel with 4.
        assertNotNull(helper.selectHighest(Article.class, "stock", null, null));
        assertEquals(4, helper.selectHighest(Article.class, "stock", null, null).getStock());
    }

    @Test
    public void errorsAreReportedNotThrown() {
        WiSQLiteOpenHelper helper = open();
        // An unknown column makes SQLite fail the query. The helper is expected to give an empty
        // list and a count of 0 instead of an exception.
        assertTrue(helper.select(Article.class, "nosuchcolumn = ?", new String[]{"1"}).isEmpty());
        assertEquals(0, helper.selectCount(Article.class, "nosuchcolumn = ?", new String[]{"1"}));
    }
}

/** A model class as the app maps it: table "article", a column per field with getter and setter. */
class Article extends IdentityBase {
    private String name;
    private long stock;
    /**
     * A Double rather than a double, so that a NULL column can be held as null.
     */
    private Double price;
    private boolean active;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getStock() { return stock; }
    public void setStock(long stock) { this.stock = stock; }
    public Double getPrice() { return price; }
    public void setPrice(Double price) { this.price = price; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
