-- Seed data of the admin application. Users: admin/admin (roles ADMIN, USER), user/user (role USER).

-- 메시지
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1001', '응답 객체가 없습니다.', 'No response was given.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1002', '요청한 액션을 찾을 수 없습니다.', 'The requested action does not exist.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1004', '코드 {0}을(를) 찾을 수 없습니다.', 'The code {0} does not exist.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1005', '페이지 목록이 아닙니다.', 'The object is not a page list.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1006', '시스템 파라미터는 삭제할 수 없습니다.', 'A system parameter cannot be deleted.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1007', '시스템 메시지는 삭제할 수 없습니다.', 'A system message cannot be deleted.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1009', '조회된 자료가 없습니다.', 'No data found.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1010', '액션 ID는 ''/''로 시작해야 합니다.', 'An action id must start with ''/''.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1011', '클래스를 찾을 수 없습니다.', 'The class cannot be found.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1012', '하위 코드가 있어 삭제할 수 없습니다.', 'The code has child codes and cannot be deleted.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1013', '하위 항목이 있어 삭제할 수 없습니다.', 'The item has children and cannot be deleted.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1014', '새로 고칠 수 없는 컴포넌트입니다.', 'The component cannot be refreshed.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1015', '컴포넌트를 새로 고쳤습니다.', 'The component has been refreshed.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1016', '존재하지 않는 사용자입니다.', 'The user does not exist.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1017', '비밀번호가 일치하지 않습니다.', 'The password is incorrect.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1018', '순서를 변경했습니다.', 'The order has been changed.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1019', '이미 존재하는 자료입니다.', 'The data already exists.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1020', '허용되지 않는 파일 경로입니다.', 'The file path is not allowed.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1021', '접근 권한이 없습니다.', 'You have no permission for this page.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1022', '로그아웃되었습니다.', 'You have logged out.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1023', '로그인이 필요합니다.', 'Please log in.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1025', '처리 중입니다. 잠시 기다려 주십시오.', 'Processing, please wait.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1026', '컴포넌트 레지스트리가 초기화되지 않았습니다.', 'The component registry is not initialized.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1027', '처음', 'First');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1028', '이전', 'Previous');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1029', '다음', 'Next');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1030', '마지막', 'Last');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1033', '사용 중인 어펜더는 삭제할 수 없습니다: {0}', 'Appenders in use cannot be deleted: {0}');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1034', '사용할 수 없는 클래스입니다.', 'The class cannot be used here.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1035', '클래스에 접근할 수 없습니다.', 'The class cannot be accessed.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1037', 'TypeHandlerCallback을 구현한 클래스가 아닙니다.', 'The class does not implement TypeHandlerCallback.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1038', '이미 존재하는 사용자 ID입니다.', 'The user id already exists.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1039', '암호화 컴포넌트를 찾을 수 없습니다.', 'The crypto component cannot be found.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1040', '해당 타입의 키값 관리 컴포넌트를 찾지 못했습니다.', 'No key component is registered for the type.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1042', '비밀번호를 변경했습니다.', 'The password has been changed.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1043', '현재 비밀번호가 일치하지 않습니다.', 'The current password is incorrect.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1044', '현재 사용자와 같은 사용자입니다.', 'That is the current user.');
INSERT INTO AD_MESSAGE (ID, NAME, NAME_EN) VALUES ('SKCC_1045', '이미 매핑된 항목입니다.', 'The item is already mapped.');

-- 파라미터 (override config/parameter/parameter.properties)
INSERT INTO AD_PARAMETER (ID, VALUE, DESCRIPTION) VALUES ('component.navigation.defaultListSize', '10', '목록 한 쪽의 행 수');
INSERT INTO AD_PARAMETER (ID, VALUE, DESCRIPTION) VALUES ('component.navigation.defaultTabSize', '10', '네비게이션 탭의 쪽 수');

-- 액션
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/login', 'com.zenrevan.aladdin.usage.LoginUsageAction', '로그인');
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/logout', 'com.zenrevan.component.signon.LogoutAction', '로그아웃');
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/RefreshComponent', 'com.zenrevan.aladdin.component.RefreshComponentAction', '컴포넌트 새로 고침 (이 서버, 다른 서버)');

-- 코드
INSERT INTO AD_CODE (ID, PARENT_ID, NAME, NAME_EN, ORDERS) VALUES ('C_ROOT', NULL, '코드', 'Codes', 0);

-- 조직
INSERT INTO AD_ORGANIZATION (ID, PARENT_ID, NAME, NAME_EN, ORDERS) VALUES ('O_ROOT', NULL, '전체 조직', 'All organizations', 0);
INSERT INTO AD_ORGANIZATION (ID, PARENT_ID, NAME, NAME_EN, ORDERS) VALUES ('O_ADMIN', 'O_ROOT', '관리팀', 'Administration team', 1);
INSERT INTO AD_ORGANIZATION (ID, PARENT_ID, NAME, NAME_EN, ORDERS) VALUES ('O_SALES', 'O_ROOT', '영업팀', 'Sales team', 2);

-- 역할
INSERT INTO AD_ROLE (ID, NAME, DESCRIPTION) VALUES ('ADMIN', '관리자', '관리 화면 전체');
INSERT INTO AD_ROLE (ID, NAME, DESCRIPTION) VALUES ('USER', '사용자', '일반 사용자');

-- 사용자 (passwords: Base64(MD5(password)))
INSERT INTO AD_USER (ID, NAME, PASSWORD) VALUES ('admin', '관리자', 'ISMvKXpXpadDiUoOSoAfww==');
INSERT INTO AD_USER (ID, NAME, PASSWORD) VALUES ('user', '사용자', '7hHLsZBS5AsHqsDKBgwj7g==');
INSERT INTO AD_USER_ORGANIZATION (USER_ID, ORG_ID, STATUS, START_DATE) VALUES ('admin', 'O_ADMIN', 'Y', '20060101');
INSERT INTO AD_USER_ORGANIZATION (USER_ID, ORG_ID, STATUS, START_DATE) VALUES ('user', 'O_SALES', 'Y', '20060101');

-- 메뉴 (TYPE: 1 = MenuTypes.ADMIN, 4 = MenuTypes.TEST)
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ROOT', NULL, '메뉴', 'Menus', NULL, 0, 0);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ADMIN', 'M_ROOT', '시스템 관리', 'Administration', NULL, 1, 1);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ADMIN_USER', 'M_ADMIN', '사용자와 권한', 'Users and permissions', NULL, 1, 1);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_USER', 'M_ADMIN_USER', '사용자', 'Users', 'aladdin/user/UserList.jsp', 1, 1);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ROLE', 'M_ADMIN_USER', '역할', 'Roles', 'aladdin/role/RoleList.jsp', 1, 2);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ORGANIZATION', 'M_ADMIN_USER', '조직', 'Organizations', 'aladdin/organization/OrganizationList.jsp', 1, 3);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_RESOURCE', 'M_ADMIN_USER', '리소스', 'Resources', 'aladdin/resource/ResourceList.jsp', 1, 4);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ADMIN_BASE', 'M_ADMIN', '기준 정보', 'Reference data', NULL, 1, 2);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_MENU', 'M_ADMIN_BASE', '메뉴', 'Menus', 'aladdin/menu/MenuList.jsp', 1, 1);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_CODE', 'M_ADMIN_BASE', '코드', 'Codes', 'aladdin/code/CodeList.jsp', 1, 2);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_COTS', 'M_ADMIN_BASE', 'COTS', 'COTS', 'aladdin/cots/CotsList.jsp', 1, 3);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_BUTTON', 'M_ADMIN_BASE', '버튼', 'Buttons', 'aladdin/button/ButtonList.jsp', 1, 4);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ACTION', 'M_ADMIN_BASE', '액션', 'Actions', 'aladdin/action/ActionList.jsp', 1, 5);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_MESSAGE', 'M_ADMIN_BASE', '메시지', 'Messages', 'aladdin/message/MessageList.jsp', 1, 6);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_PARAMETER', 'M_ADMIN_BASE', '파라미터', 'Parameters', 'aladdin/parameter/ParameterList.jsp', 1, 7);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ZIPCODE', 'M_ADMIN_BASE', '우편번호', 'Zip codes', 'aladdin/zipcode/ZipCodeList.jsp', 1, 8);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ADMIN_SYSTEM', 'M_ADMIN', '시스템', 'System', NULL, 1, 3);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_COMPONENT', 'M_ADMIN_SYSTEM', '컴포넌트', 'Components', 'aladdin/component/ComponentList.jsp', 1, 1);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ERROR', 'M_ADMIN_SYSTEM', '오류 로그', 'Error log', 'aladdin/monitor/ErrorList.jsp', 1, 2);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_LOGGER', 'M_ADMIN_SYSTEM', '로거', 'Loggers', 'aladdin/log/LoggerList.jsp', 1, 3);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_APPENDER', 'M_ADMIN_SYSTEM', '어펜더', 'Appenders', 'aladdin/log/AppenderList.jsp', 1, 4);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_QUARTZ_JOB', 'M_ADMIN_SYSTEM', '스케줄 작업', 'Scheduled jobs', 'aladdin/scheduler/QuartzJobList.jsp', 1, 5);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_QUARTZ_TRIGGER', 'M_ADMIN_SYSTEM', '스케줄 트리거', 'Triggers', 'aladdin/scheduler/QuartzTriggerList.jsp', 1, 6);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ADMIN_USAGE', 'M_ADMIN', '사용 현황', 'Usage', NULL, 1, 4);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_USAGE', 'M_ADMIN_USAGE', '사용자별', 'By user', 'aladdin/usage/UsageMonitor.jsp', 1, 1);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_USAGE_SERVER', 'M_ADMIN_USAGE', '서버별', 'By server', 'aladdin/usage/UsageMonitorbyServer.jsp', 1, 2);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_USAGE_TIME', 'M_ADMIN_USAGE', '시간대별', 'By hour', 'aladdin/usage/UsageMonitorbyTime.jsp', 1, 3);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ADMIN_SQL', 'M_ADMIN', 'SQL', 'SQL', NULL, 1, 5);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_CONFIG', 'M_ADMIN_SQL', 'SQL 설정', 'SQL configs', 'aladdin/sql/SqlConfigList.jsp', 1, 1);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_TX', 'M_ADMIN_SQL', '트랜잭션 관리자', 'Transaction managers', 'aladdin/sql/SqlTxList.jsp', 1, 2);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_MAP', 'M_ADMIN_SQL', 'SQL 맵', 'SQL maps', 'aladdin/sql/SqlMapList.jsp', 1, 3);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_STATEMENT', 'M_ADMIN_SQL', 'SQL 문장', 'Statements', 'aladdin/sql/SqlStatementList.jsp', 1, 4);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_PARAM_MAP', 'M_ADMIN_SQL', '파라미터 맵', 'Parameter maps', 'aladdin/sql/SqlParamMapList.jsp', 1, 5);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_RESULT_MAP', 'M_ADMIN_SQL', '결과 맵', 'Result maps', 'aladdin/sql/SqlResultMapList.jsp', 1, 6);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_CACHE', 'M_ADMIN_SQL', '캐시 모델', 'Cache models', 'aladdin/sql/SqlCacheList.jsp', 1, 7);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_TYPE_ALIAS', 'M_ADMIN_SQL', '타입 별칭', 'Type aliases', 'aladdin/sql/SqlTypeAliasList.jsp', 1, 8);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_TYPE_HANDLER', 'M_ADMIN_SQL', '타입 핸들러', 'Type handlers', 'aladdin/sql/SqlTypeHandlerList.jsp', 1, 9);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_ADMIN_TEST', 'M_ADMIN', '진단', 'Diagnostics', NULL, 4, 6);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_TEST_CLOB', 'M_ADMIN_TEST', 'CLOB', 'CLOB', 'aladdin/test/clob/ClobList.jsp', 4, 1);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_TEST_UNIT', 'M_ADMIN_TEST', '업로드 단위 시험', 'Upload unit', 'aladdin/test/upload/UnitList.jsp', 4, 2);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_MY', 'M_ROOT', '내 정보', 'My account', NULL, 0, 2);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_PASSWORD', 'M_MY', '비밀번호 변경', 'Change password', 'aladdin/user/PasswordForm.jsp', 0, 1);

-- 역할 매핑: users (U), menus (M), screens (R: '/aladdin/*' is a pattern for every admin screen)
INSERT INTO AD_ROLE_MAPPING (ROLE_ID, REF1, REF2, TYPE) VALUES ('ADMIN', 'admin', 'N/A', 'U');
INSERT INTO AD_ROLE_MAPPING (ROLE_ID, REF1, REF2, TYPE) VALUES ('USER', 'admin', 'N/A', 'U');
INSERT INTO AD_ROLE_MAPPING (ROLE_ID, REF1, REF2, TYPE) VALUES ('USER', 'user', 'N/A', 'U');
INSERT INTO AD_ROLE_MAPPING (ROLE_ID, REF1, REF2, TYPE) VALUES ('ADMIN', 'M_ADMIN', 'N/A', 'M');
INSERT INTO AD_ROLE_MAPPING (ROLE_ID, REF1, REF2, TYPE) VALUES ('USER', 'M_MY', 'N/A', 'M');
INSERT INTO AD_ROLE_MAPPING (ROLE_ID, REF1, REF2, TYPE) VALUES ('ADMIN', '/aladdin/*', 'N/A', 'R');

-- 리소스: the admin screens, and the pages under /aladdin that every signed-in user may use (no role)
INSERT INTO AD_RESOURCE (URL, NAME) VALUES ('/aladdin/*', '관리 화면');
INSERT INTO AD_RESOURCE (URL, NAME) VALUES ('/aladdin/user/PasswordForm.jsp', '비밀번호 변경');
INSERT INTO AD_RESOURCE (URL, NAME) VALUES ('/aladdin/user/changePassword.do', '비밀번호 변경 처리');
INSERT INTO AD_RESOURCE (URL, NAME) VALUES ('/aladdin/menu/favorite.do', '즐겨찾기');

-- 사용자, 역할, 조직 화면: switch user and change password (actions in the folder of UserList.jsp, whose
-- relative redirect they answer); a switched user must reach changeUser.do to switch back, so it is open
-- to every signed-in user like changePassword.do
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/aladdin/user/changeUser', 'com.zenrevan.aladdin.user.ChangeUserAction', '사용자 전환');
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/aladdin/user/changePassword', 'com.zenrevan.aladdin.user.ChangePasswordAction', '비밀번호 변경');
INSERT INTO AD_RESOURCE (URL, NAME) VALUES ('/aladdin/user/changeUser.do', '사용자 전환');

-- 메뉴, 즐겨찾기, 코드, COTS: the favorite action (the menu and code lists call /RefreshComponent above)
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/aladdin/menu/favorite', 'com.zenrevan.aladdin.menu.FavoriteAjaxAction', '즐겨찾기 추가/삭제');
-- 도움말: index and field help actions, the help menu
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/aladdin/help/createIndex', 'com.zenrevan.component.search.CreateIndexAction', '검색 색인 만들기');
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/aladdin/help/helpMessage', 'com.zenrevan.component.help.HelpAction', '항목 도움말');
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_HELP', 'M_ADMIN_SYSTEM', '도움말', 'Help', 'aladdin/help/HelpPopup.jsp', 1, 7);

-- 버튼: the buttons of the admin screens (the id is the mode that doAction posts)
INSERT INTO AD_BUTTON (ID, NAME, NAME_EN) VALUES ('create', '등록', 'Create');
INSERT INTO AD_BUTTON (ID, NAME, NAME_EN) VALUES ('update', '수정', 'Update');
INSERT INTO AD_BUTTON (ID, NAME, NAME_EN) VALUES ('delete', '삭제', 'Delete');
INSERT INTO AD_BUTTON (ID, NAME, NAME_EN) VALUES ('list', '목록', 'List');
INSERT INTO AD_BUTTON (ID, NAME, NAME_EN) VALUES ('new', '새로 만들기', 'New');

-- 업로드: downloads of the uploaded files (here, and from the FTP server) and the upload admin screen
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/FileDownload', 'com.zenrevan.component.upload.FileDownloadAction', '업로드 파일 다운로드');
INSERT INTO AD_ACTION (ID, KLASS, DESCRIPTION) VALUES ('/FtpFileDownload', 'com.zenrevan.component.upload.FtpFileDownloadAction', 'FTP 업로드 파일 다운로드');
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_UPLOAD', 'M_ADMIN_SYSTEM', '업로드 파일', 'Uploaded files', 'aladdin/upload/UploadList.jsp', 1, 8);

-- SQL 정의: the configuration "sample" (its maps built by ISqlManagement_jdbc), aliases that iBATIS knows, a type handler
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_CONFIG_MAP', 'M_ADMIN_SQL', '설정의 맵', 'Config maps', 'aladdin/sql/SqlConfigMapList.jsp', 1, 10);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_CONFIG_TYPE_HANDLER', 'M_ADMIN_SQL', '설정의 타입 핸들러', 'Config type handlers', 'aladdin/sql/SqlConfigTypeHandlerList.jsp', 1, 11);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_SQL_RUN', 'M_ADMIN_SQL', 'SQL 실행', 'Run a statement', 'aladdin/sql/SqlRun.jsp', 1, 12);
INSERT INTO AD_SQL_TX (ID, TXMGRTYPE, DSPROPS, DESCRIPTION) VALUES ('JDBC', 'JDBC', 'java:comp/env/jdbc/aladdin', '애플리케이션 데이터 소스');
INSERT INTO AD_SQL_CONFIG (ID, TXID, CACHEMODEL, LAZYLOAD, ENHANCE, USESTMTNS, DESCRIPTION) VALUES ('sample', 'JDBC', 'true', 'false', 'false', 'true', '예제 설정');
INSERT INTO AD_SQL_MAP (ID, DESCRIPTION) VALUES ('sample', '예제 맵');
INSERT INTO AD_SQL_CONFIG_MAP (CONFIG_ID, MAP_NS, ORDERS) VALUES ('sample', 'sample', 1);
INSERT INTO AD_SQL_TYPE_ALIAS (ID, KLASS, ALIASTYPE) VALUES ('string', 'java.lang.String', 'C_SQL_ALIAS_TYPE_01');
INSERT INTO AD_SQL_TYPE_ALIAS (ID, KLASS, ALIASTYPE) VALUES ('int', 'java.lang.Integer', 'C_SQL_ALIAS_TYPE_01');
INSERT INTO AD_SQL_TYPE_ALIAS (ID, KLASS, ALIASTYPE) VALUES ('hashmap', 'java.util.HashMap', 'C_SQL_ALIAS_TYPE_01');
INSERT INTO AD_SQL_TYPE_ALIAS (ID, KLASS, ALIASTYPE) VALUES ('xml', 'xml', 'C_SQL_ALIAS_TYPE_01');
INSERT INTO AD_SQL_TYPE_HANDLER (JAVATYPE, JDBCTYPE, CALLBACK, DESCRIPTION) VALUES ('com.zenrevan.component.value.Money', 'NUMERIC', 'com.zenrevan.component.sql.internal.handler.MoneyTypeHandler', '금액');
INSERT INTO AD_SQL_STATEMENT (NS, ID, TYPE, CONTENT, RESULTTYPE, RESULTALIAS) VALUES ('sample', 'getMessages', 'select', 'SELECT ID, NAME FROM AD_MESSAGE ORDER BY ID', 'C_SQL_CLASS_TYPE_01', 'hashmap');
INSERT INTO AD_SQL_STATEMENT (NS, ID, TYPE, CONTENT, RESULTTYPE, RESULTALIAS) VALUES ('sample', 'getMessagesCount', 'select', 'SELECT COUNT(*) FROM AD_MESSAGE', 'C_SQL_CLASS_TYPE_01', 'int');
INSERT INTO AD_SQL_STATEMENT (NS, ID, TYPE, CONTENT, RESULTTYPE, RESULTALIAS) VALUES ('sample', 'getMessage', 'select', 'SELECT ID, NAME FROM AD_MESSAGE WHERE ID = #id#', 'C_SQL_CLASS_TYPE_01', 'hashmap');

-- 진단 화면: the other diagnostic menus (CLOB and the upload unit are above)
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_TEST_TX', 'M_ADMIN_TEST', '트랜잭션', 'Transaction', 'aladdin/test/TransactionTest.jsp', 4, 3);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_TEST_MULTI_TX', 'M_ADMIN_TEST', '두 데이터 소스 트랜잭션', 'Two data sources', 'aladdin/test/MultiTransactionTest.jsp', 4, 4);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_TEST_CONNECTION', 'M_ADMIN_TEST', '연결 시험', 'Connection', 'aladdin/test/ConnectionTest.jsp', 4, 5);
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_TEST_VARCHAR2', 'M_ADMIN_TEST', 'VARCHAR2', 'VARCHAR2', 'aladdin/test/varchar2/Varchar2Test.jsp', 4, 6);

-- 태그 시험: the tag test page under the diagnostics menu; the calendar button of the date field (DateTag)
INSERT INTO AD_MENU (ID, PARENT_ID, NAME, NAME_EN, TARGET, TYPE, ORDERS) VALUES ('M_TEST_TAG', 'M_ADMIN_TEST', '태그 시험', 'Tags', 'aladdin/test/TagTest.jsp', 4, 7);
INSERT INTO AD_BUTTON (ID, NAME, NAME_EN, IMAGE) VALUES ('CALENDAR', '달력', 'Calendar', 'calendar.gif');
