-- OA 表结构：系统配置（栏目、员工、模块、字段、按钮）、发文及其阅读记录、流程办理

-- 栏目
CREATE TABLE XT_LM (
    LMID   integer PRIMARY KEY,
    LMMC   varchar(50),
    LMFID  integer DEFAULT 0
);

-- 栏目管理员
CREATE TABLE XT_LMGL (
    LMID   integer,
    YGID   integer
);

-- 员工
CREATE TABLE XT_YG (
    YGID   integer PRIMARY KEY,
    YGZH   varchar(20) UNIQUE,
    YGMM   varchar(20),
    YGXM   varchar(20),
    PFLJ   varchar(50)
);

-- 模块
CREATE TABLE XT_SX (
    SXID   integer PRIMARY KEY,
    SXMC   varchar(50),
    SXLM   integer DEFAULT 0,
    SXSX   integer DEFAULT 0,
    SXLJ   varchar(100) DEFAULT '',
    SXGLBJ integer DEFAULT 0,
    SXBM   varchar(30) DEFAULT '',
    SXPX   varchar(30) DEFAULT '',
    SXGL   varchar(30) DEFAULT '',
    SXYD   varchar(30) DEFAULT ''
);

-- 模块的字段
CREATE TABLE XT_ZD (
    ZDID   integer PRIMARY KEY,
    ZDSX   integer,
    ZDMC   varchar(30),
    ZDSM   varchar(50),
    ZDLB   integer DEFAULT 0,
    ZDLBSX integer DEFAULT 0,
    ZDLBKD integer DEFAULT 0,
    ZDLBCX integer DEFAULT 0,
    ZDGLBM varchar(30) DEFAULT '',
    ZDGLZD varchar(30) DEFAULT '',
    ZDGLMC varchar(30) DEFAULT ''
);

-- 模块的按钮
CREATE TABLE XT_AN (
    ANID   integer PRIMARY KEY,
    ANSX   integer,
    ANMC   varchar(20),
    ANWZ   integer DEFAULT 0,
    ANXZ   integer DEFAULT 0
);

-- 发文
CREATE TABLE OA_FWWZ (
    WZID   integer PRIMARY KEY,
    WZBT   varchar(200),
    WZYGID integer,
    WZRQ   varchar(20),
    WZGD   integer DEFAULT 0
);

-- 发文阅读记录
CREATE TABLE OA_FWYD (
    YDXXID integer,
    YDYGID integer
);

-- 流程办理
CREATE TABLE LC_BL (
    BLID   integer PRIMARY KEY,
    SWLB   varchar(10),
    BLBM   varchar(30),
    BLXXID integer,
    BLRYID integer,
    BLRYXM varchar(20),
    BLKS   varchar(19),
    BLJS   varchar(19) DEFAULT '',
    BLZT   integer DEFAULT 1,
    BLSM   varchar(200) DEFAULT '',
    BLGRZT integer DEFAULT 0
);
