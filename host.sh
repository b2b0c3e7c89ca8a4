#!/usr/bin/env bash
# Starts an app under the Robolectric host (common/host/aero/aeron/host/Host.java), which takes
# commands from standard input (or the file given) and prints the screen after each one.
#   bash host.sh phone [commands-file]   the phone app, with the backend stand-in on loopback
#   bash host.sh watch [commands-file]   the watch app
# Settings (environment): BACKEND_PORT (default 8080; an empty value uses a backend already running
# at AERON_BASE_URL), GOOGLE_TOKEN (the access token that Google sign-in answers with; unset, it is
# cancelled), WEAR_PORT / PEER_PORT (the Data Layer link between a phone and a watch host).
set -euo pipefail
cd "$(dirname "$0")"
app=${1:?phone or watch}; dir=.; activity=aero.aeron.MainActivity
if [ "$app" = watch ]; then dir=wear; activity=aero.aeron.ui.screens.MainActivity; fi
mvn -q -B -f $dir/pom.xml test-compile dependency:build-classpath -Dmdep.outputFile=target/host.cp >&2
cp=$dir/target/test-classes:$dir/target/classes:$(cat $dir/target/host.cp)
props=(-Drobolectric.usePreinstrumentedJars=false -Daeron.activity=$activity)
[ -n "${2:-}" ] && props+=(-Daeron.commands="$2")
[ "$app" = watch ] && props+=(-Daeron.qualifiers=w227dp-h227dp-round-watch-xhdpi)   # a round watch's screen
[ -n "${WEAR_PORT:-}" ] && props+=(-Daeron.wear.listen_port=$WEAR_PORT)
[ -n "${PEER_PORT:-}" ] && props+=(-Daeron.wear.peer_port=$PEER_PORT)
if [ "$app" = phone ]; then
  port=${BACKEND_PORT-8080}
  if [ -n "$port" ]; then
    java -cp "$cp" aero.aeron.stubs.backend.BackendServer "$port" >&2 &
    trap "kill $! 2>/dev/null" EXIT
    sleep 1
  fi
  props+=(-Daeron.base_url=${AERON_BASE_URL:-http://127.0.0.1:$port/})
  [ -n "${GOOGLE_TOKEN:-}" ] && props+=(-Daeron.google_token="$GOOGLE_TOKEN")
fi
java -Xmx2g --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.lang.ref=ALL-UNNAMED -cp "$cp" "${props[@]}" aero.aeron.host.Host
