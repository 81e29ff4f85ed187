/*
 * Subclasses ConnectionBase with only a no-argument constructor, so it inherits all behaviour
 * unchanged.
 */
package org.pridaren.wrapper;

import com.app.status.ConnectionBase;

import java.sql.SQLException;

public class ConnectionHandle extends ConnectionBase {
	/**
	 * Конструктор по умолчанию
	 */
	public ConnectionHandle() throws SQLException {
		// Any SQLException from parent setup reaches the caller.
		super();
	}

}
