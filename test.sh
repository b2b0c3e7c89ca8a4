#!/usr/bin/env bash
# Builds and tests both apps: the phone (pom.xml) and the watch (wear/pom.xml).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -ntp test
if [ -f wear/pom.xml ]; then mvn -B -ntp -f wear/pom.xml test; fi
