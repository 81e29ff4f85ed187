/*
 * Exercises QueryBuilder's query-by-example lookup and its image update against a live table.
 * Before each test, fillTable recreates the table from its script and loads four fixed rows: two
 * top-level categories (ids 1 and 4) and two children of 1 (ids 2 and 3, where id 3 has status
 * "0"). Results are reduced to id lists and compared as strings, so the order in which rows come
 * back is part of each assertion. Two annotated subclasses cover the error cases: a class with no
 * table annotation, and an annotated field that has no getter.
 */
package com.zenredor.ticket.query;

import com.zenredor.ticket.a.FieldName;
import com.zenredor.ticket.a.TypeName;
import com.zenredor.ticket.model.CategoryInfo;
import com.zenredor.ticket.utils.DatabaseConnection;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Runs against the MariaDB that .ci/run starts, with the schema that ships in the main resources. */
public class QueryBuilderTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own builder.
     */
    private final QueryBuilder queryBuilder = new QueryBuilder();

    @Before
    public void fillTable() throws Exception {
        Connection connection = DatabaseConnection.getConnection();
        try (InputStream in = getClass().getResourceAsStream("/t_category_info.sql")) {
            // The \\A delimiter makes Scanner return the whole script as one token, which is then
            // run as a single statement.
            connection.createStatement().execute(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        // Clears rows left by the script or by an earlier test, so the four inserts below always
        // give the same table.
        connection.createStatement().execute("DELETE FROM t_category_info");
        PreparedStatement insert = connection.prepareStatement("INSERT INTO t_category_info "
                + "(id, parent_category_id, name, status, img_url, is_deleted) VALUES (?, ?, ?, ?, ?, 'N')");
        Object[][] rows = {{1, 0, "女装", "1", "a.png"}, {2, 1, "连衣裙", "1", "b.png"}, {3, 1, "半身裙", "0", "c.png"}, {4, 0, "男装", "1", "d.png"}};
        for (Object[] row : rows) {
            // JDBC parameters are 1-based, so array index i fills placeholder i + 1; is_deleted is
            // fixed to 'N' in the SQL itself.
            for (int i = 0; i < row.length; i++) insert.setObject(i + 1, row[i]);
            insert.execute();
        }
        connection.close();
    }

    /**
     * Keeps the order of the result list, which the string comparisons depend on.
     */
    private List<Integer> ids(List<CategoryInfo> found) {
        List<Integer> ids = new ArrayList<>();
        for (CategoryInfo info : found) ids.add(info.getCategoryId());
        return ids;
    }

    private CategoryInfo example() {
        return new CategoryInfo();
    }

    @Test
    public void findByExampleMatchesEachFilter() throws Exception {
        CategoryInfo byParent = example();
        byParent.setParentCategoryId(1);
        // Counted with connected()'s own connection open, and counted the same way at the end, so
        // an equal count shows that the lookups and the update left no connection behind.
        int connected = connected();
        // Both children of 1 come back, including id 3 with status "0": a field left unset does
        // not filter.
        assertEquals("[2, 3]", ids(queryBuilder.findByExample(byParent)).toString());

        CategoryInfo byList = example();
        // A comma-separated value matches any of the listed names, here ids 1 and 4.
        byList.setName("女装,男装");
        assertEquals("[1, 4]", ids(queryBuilder.findByExample(byList)).toString());

        CategoryInfo byImage = example();
        byImage.setImgUrl("d.png");
        // Two set fields combine: d.png together with status "1" leaves only id 4.
        byImage.setStatus("1");
        assertEquals("[4]", ids(queryBuilder.findByExample(byImage)).toString());
        queryBuilder.updateImageUrl(byParent, "a.png");
        assertEquals(connected, connected());
    }

    private int connected() throws SQLException {
        try (Connection connection = DatabaseConnection.getConnection();
             ResultSet rs = connection.createStatement().executeQuery("SHOW STATUS LIKE 'Threads_connected'")) {
            // SHOW STATUS answers one row holding a name and a value; column 2 is the count.
            rs.next();
            return rs.getInt(2);
        }
    }

    @Test
    public void updateImageUrlChangesThatRow() throws Exception {
        CategoryInfo dress = example();
        dress.setCategoryId(2);
        // Only row 2 is targeted, through its id.
        queryBuilder.updateImageUrl(dress, "new.png");

        CategoryInfo byImage = example();
        byImage.setImgUrl("new.png");
        assertEquals("[2]", ids(queryBuilder.findByExample(byImage)).toString());
        CategoryInfo first = example();
        first.setName("女装");
        // Row 1 still has its first image, so the update touched no other row.
        assertEquals("a.png", queryBuilder.findByExample(first).get(0).getImgUrl());
    }

    static class Untyped extends CategoryInfo {
    }

    @Test
    public void exampleWithoutTypeNameGivesNull() throws Exception {
        assertNull(queryBuilder.findByExample(new Untyped()));
    }

    /**
     * Names the real table but maps a field that has no getter; the lookup must fail with an
     * SQLException rather than skip the field.
     */
    @TypeName(name = "t_category_info")
    static class WithoutGetter extends CategoryInfo {
        @FieldName(name = "name")
        String label = "女装";
    }

    @Test(expected = SQLException.class)
    public void aFieldThatCannotBeReadIsAnError() throws Exception {
        queryBuilder.findByExample(new WithoutGetter());
    }
}
