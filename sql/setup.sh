#!/bin/sh
# 启动本机 PostgreSQL（未运行时），建立角色 oa 与数据库 oa（缺少时），新库中载入表结构与配置。
# 再次运行不动已有的数据。
set -e
cd "$(dirname "$0")"
cluster=$(pg_lsclusters -h | head -n 1)
case "$cluster" in
  *online*) ;;
  *) pg_ctlcluster $(echo "$cluster" | cut -d ' ' -f 1,2) start ;;
esac
sql() { su postgres -c "psql -q -tA -c \"$1\""; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname='oa'")" = 1 ] || sql "CREATE ROLE oa LOGIN PASSWORD 'oa'"
if [ "$(sql "SELECT 1 FROM pg_database WHERE datname='oa'")" != 1 ]; then
  sql "CREATE DATABASE oa OWNER oa ENCODING 'UTF8' TEMPLATE template0"
  PGPASSWORD=oa PGCLIENTENCODING=UTF8 psql -q -h localhost -U oa -d oa -v ON_ERROR_STOP=1 -f schema.sql -f data.sql
fi
