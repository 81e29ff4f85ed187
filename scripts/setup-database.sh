#!/usr/bin/env bash
# Starts MariaDB on this machine and makes the category store's database and user (src/main/resources/database.properties).
set -euo pipefail
service mariadb start >/dev/null
mysql -e "CREATE DATABASE IF NOT EXISTS ticket CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS 'ticket'@'localhost' IDENTIFIED BY 'ticket';
  CREATE USER IF NOT EXISTS 'ticket'@'127.0.0.1' IDENTIFIED BY 'ticket';
  GRANT ALL ON ticket.* TO 'ticket'@'localhost';
  GRANT ALL ON ticket.* TO 'ticket'@'127.0.0.1';"
