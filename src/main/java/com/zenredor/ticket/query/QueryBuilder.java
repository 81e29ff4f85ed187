/*
 * Builds a SELECT from an example CategoryInfo and runs it through CategoryDao, next to a
 * pass-through for the image-address update. findByExample reads the table from the class's
 * TypeName. For each FieldName field it calls the getter by reflection and adds one condition per
 * set value: comma lists become IN, strings and dates are quoted, other values go in as they are.
 * A class without TypeName yields null rather than a query.
 */
package com.zenredor.ticket.query;

import com.zenredor.ticket.a.FieldName;
import com.zenredor.ticket.a.TypeName;
import com.zenredor.ticket.dao.CategoryDao;
import com.zenredor.ticket.model.CategoryInfo;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class QueryBuilder {

    public void updateImageUrl(CategoryInfo categoryInfo, String imageUrl) throws SQLException {
        new CategoryDao().updateImageUrl(categoryInfo,imageUrl);
    }

    public List<CategoryInfo> findByExample(CategoryInfo example) throws SQLException {
        CategoryDao categoryDao = new CategoryDao();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        StringBuilder sb = new StringBuilder();
        Class<?> exampleClass = example.getClass();
        if (!exampleClass.isAnnotationPresent(TypeName.class)) {
            return null;
        }
        TypeName typeName = exampleClass.getAnnotation(TypeName.class);
        // where 1=1 lets every condition start with " and ", so the first one needs no special
        // case.
        sb.append("select * from " + typeName.name() + " where 1=1");
        // Conditions follow the order getDeclaredFields returns, which Java does not fix.
        Field[] fields = exampleClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].isAnnotationPresent(FieldName.class)) {
                FieldName fieldName = fields[i].getAnnotation(FieldName.class);
                try {
                    // The getter name comes from the field name, so "parentCategoryId" maps to
                    // getParentCategoryId whatever its column is called.
                    Object value = exampleClass.getMethod("get" + fields[i].getName().substring(0, 1).toUpperCase() + fields[i].getName().substring(1)).invoke(example);
                    // Null and numeric zero add no condition, so setting parentCategoryId to 0
                    // cannot select rows whose column is 0.
                    if (value == null ||
                            (value instanceof Integer && (Integer) value == 0) ||
                            (value instanceof Double && (Double) value == 0) ||
                            (value instanceof Float && (Float) value == 0) ||
                            (value instanceof Short && (Short) value == 0) ||
                            (value instanceof Byte && (Byte) value == 0) ||
                            (value instanceof Long && (Long) value == 0) ||
                            (value instanceof Character && value == null) ||
                            (value instanceof Boolean && value == null)
                            )
                        continue;
                    if (value instanceof String) {
                        String stringValue = (String) value;
                        // Example: status "1,2" yields " and status in ('1','2')" once the last
                        // comma is dropped; "a,,b" adds an empty '' item, while trailing commas
                        // are discarded by split.
                        if (stringValue.contains(",")) {
                            String[] valueList = stringValue.split(",");
                            System.out.println(Arrays.toString(valueList));
                            sb.append(" and " + fieldName.name() + " in (");
                            for (int j = 0; j < valueList.length; j++) {
                                sb.append("'" + escape(valueList[j]) + "',");
                            }
                            sb.deleteCharAt(sb.length() - 1).append(")");
                        } else {
                            sb.append(" and " + fieldName.name() + " = '" + escape(stringValue) + "'");
                        }
                    } else if (value instanceof Date) {
                        sb.append(" and " + fieldName.name() + " = '" + formatter.format(value) + "'");
                    } else {
                        // Numbers go in unquoted, e.g. version 3 gives " and version = 3".
                        sb.append(" and " + fieldName.name() + " = " + value);
                    }
                } catch (Exception e) {
                    // A reflection failure, such as a FieldName field without a public getter of
                    // the derived name, is rethrown with the field name and the cause.
                    throw new SQLException("Cannot read " + fields[i].getName() + " of the example", e);
                }
            }
        }
        return categoryDao.queryBySql(sb.toString());
    }

    // Keeps a value inside its quoted SQL literal
    private static String escape(String value) {
        // Backslashes are doubled first, then each quote, so "it's" becomes "it''s" and stays
        // within its quotes.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
