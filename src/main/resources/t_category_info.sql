CREATE TABLE IF NOT EXISTS t_category_info (
  id INT PRIMARY KEY AUTO_INCREMENT,
  parent_category_id INT NOT NULL DEFAULT 0,
  name VARCHAR(64),
  status VARCHAR(16),
  img_url VARCHAR(255),
  target_url VARCHAR(255),
  created_time BIGINT NOT NULL DEFAULT 0,
  modify_time BIGINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  is_deleted VARCHAR(1)
);
