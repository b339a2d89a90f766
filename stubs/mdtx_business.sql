-- Stand-in for the lending platform's database mdtx_business: only the tables and columns that
-- this project's code reads and writes (org.belviza.db), for a local MariaDB or MySQL.
CREATE DATABASE IF NOT EXISTS mdtx_business DEFAULT CHARACTER SET utf8mb4;
USE mdtx_business;

CREATE TABLE IF NOT EXISTS project (
	id BIGINT PRIMARY KEY,
	interest_begin_date DATETIME,
	interest_end_date DATETIME,
	repay_date DATETIME
);

CREATE TABLE IF NOT EXISTS project_repay_plan (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	project_id BIGINT NOT NULL,
	repay_date DATETIME
);

CREATE TABLE IF NOT EXISTS project_tender_recover_plan (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	project_id BIGINT NOT NULL,
	recover_time DATETIME
);

CREATE TABLE IF NOT EXISTS assets_project_repay_plan (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	project_id BIGINT NOT NULL,
	repay_date DATETIME
);

CREATE TABLE IF NOT EXISTS project_tender_detail (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS financial_plan_order (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS easy_aggregate_order (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS fanli_order_new (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL
);

-- 平台发送的短信验证码
CREATE TABLE IF NOT EXISTS sms_code (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	phone VARCHAR(20) NOT NULL,
	code VARCHAR(10) NOT NULL,
	create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
