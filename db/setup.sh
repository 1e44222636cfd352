#!/bin/bash
# Prepares the PostgreSQL server that EvaluateClustering reads, on localhost:5432.
# Run as root; running it again changes nothing.
set -e
schema=$(realpath "$(dirname "$0")/schema.sql")
# psql runs as postgres, who may not read the folder of this clone
cd /
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
version=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$version main " || pg_createcluster "$version" main
pg_ctlcluster "$version" main status >/dev/null || pg_ctlcluster "$version" main start
sql() { runuser -u postgres -- psql -X -q -v ON_ERROR_STOP=1 "$@"; }
# the password that EvaluateClustering.getClustering connects with
sql -c "ALTER USER postgres PASSWORD '<password>'"
sql -tAc "SELECT 1 FROM pg_database WHERE datname = 'milanoGPS'" | grep -q 1 || sql < "$schema"
