/*
 * Reads and writes rows of t_category_info over JDBC connections from DatabaseConnection.
 * updateImageUrl sets one category's img_url by its id, and queryBySql runs a caller-built SELECT
 * and maps each result row to a CategoryInfo. Each call opens and closes its own connection and
 * statement, also on exception, and lets SQLException reach the caller.
 */
package com.zenredor.ticket.dao;

import com.zenredor.ticket.model.CategoryInfo;
import com.zenredor.ticket.utils.DatabaseConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CategoryDao {
	/**
	 * 更新图片地址
	 * @param categoryInfo
	 * @param imageUrl
	 * @throws SQLException
	 */
	public void updateImageUrl(CategoryInfo categoryInfo, String imageUrl) throws SQLException {
		String sql = "UPDATE t_category_info SET img_url=? where id=?";
		try (Connection connection = DatabaseConnection.getConnection();
			 PreparedStatement pStmt = connection.prepareStatement(sql)) {
			pStmt.setString(1, imageUrl);
			pStmt.setInt(2, categoryInfo.getCategoryId());
			// The number of changed rows is not checked, so an id that matches no row passes
			// silently.
			pStmt.execute();
		}
	}

	/**
	 * The SQL must return all ten mapped columns, since reading a missing column by name throws;
	 * an empty result gives an empty list.
	 */
	public List<CategoryInfo> queryBySql(String sql) throws SQLException {
		List<CategoryInfo> categoryInfoList = new ArrayList<>();
		try (Connection connection = DatabaseConnection.getConnection();
			 PreparedStatement pStmt = connection.prepareStatement(sql)) {
			System.out.println(sql);
			try (ResultSet rs = pStmt.executeQuery()) {
				while (rs.next()) {
					CategoryInfo categoryInfo = new CategoryInfo();
					categoryInfo.setCategoryId(rs.getInt("id"));
					// A NULL numeric column reads as 0 and a NULL text column as null.
					categoryInfo.setParentCategoryId(rs.getInt("parent_category_id"));
					categoryInfo.setName(rs.getString("name"));
					categoryInfo.setStatus(rs.getString("status"));
					categoryInfo.setImgUrl(rs.getString("img_url"));
					categoryInfo.setTargetUrl(rs.getString("target_url"));
					categoryInfo.setCreatedTime(rs.getLong("created_time"));
					categoryInfo.setModifyTime(rs.getLong("modify_time"));
					categoryInfo.setVersion(rs.getInt("version"));
					categoryInfo.setDeleted(rs.getString("is_deleted"));
					categoryInfoList.add(categoryInfo);
				}
			}
		}
		return categoryInfoList;
	}

}
